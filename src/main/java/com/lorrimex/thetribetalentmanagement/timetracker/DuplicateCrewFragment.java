/*
 * Asks for a new crew name and copies an existing crew into a target job through the user service.
 * setCrewId and setTargetJobId must be called before the fragment is shown, because createCrew
 * reads both fields. The create button and the GO key on the name field both lead to createCrew.
 * createCrew checks the name, shows progress, and subscribes. On success the host activity
 * finishes with RESULT_OK; on failure a snackbar is shown. The subscription is kept so onDestroy
 * can dispose it.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.lorrimex.thetribetalentmanagement.BaseFragment;
import com.lorrimex.thetribetalentmanagement.R;
import com.google.android.material.snackbar.Snackbar;

import app.model.Job2;
import app.model.request.CrewCopyRequest;

import io.reactivex.disposables.Disposable;

public class DuplicateCrewFragment extends BaseFragment {

    @BindView(R.id.crew_name_input)
    EditText crewNameEditText;

    @BindView(R.id.btn_create)
    CardView createButton;

    private Integer targetJobId;
    private Integer crewId;

    /**
     * Kept so onDestroy can cancel an unfinished copy and its callbacks no longer run on a
     * finished activity.
     */
    private Disposable copyRequest;

    private void onCopyError(Throwable error) {
        dismissProgress();
        hideKeyboard(getView());
        Snackbar.make(crewNameEditText,
                R.string.copy_crew_failed,
                Snackbar.LENGTH_LONG).show();
    }

    private void createCrew() {
        // An empty name stops here with a snackbar; whitespace-only names still pass, because only
        // the length is checked.
        if (crewNameEditText.getText().length() == 0) {
            hideKeyboard(getView());
            Snackbar.make(crewNameEditText,
                    R.string.need_new_crew_name,
                    Snackbar.LENGTH_LONG).show();
            return;
        }

        CrewCopyRequest request = new CrewCopyRequest();
        request.setCrewId(crewId);
        request.setTargetJobId(targetJobId);
        // An empty array means no members are excluded, so the whole crew is copied.
        request.setExcludedMemberIds(new int[0]);
        request.setNewCrewName(crewNameEditText.getText().toString());

        // The second argument is false, which the dialog call receives while the request is
        // running.
        showProgress(getString(R.string.please_wait), false);

        // Both callbacks call dismissProgress, so the progress shown above is closed on either
        // outcome.
        copyRequest = getUserService().copyCrew(request)
                .subscribe(job -> onCopySuccess(job),
                        error -> onCopyError(error));
    }

    public void setCrewId(Integer crewId) {
        this.crewId = crewId;
    }

    public void setTargetJobId(Integer targetJobId) {
        this.targetJobId = targetJobId;
    }

    @OnClick(R.id.btn_create)
    public void onCreateClick() {
        createCrew();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(R.layout.content_duplicate_crew, container, false);
        ButterKnife.bind(this, contentView);

        return contentView;
    }

    @OnEditorAction(R.id.crew_name_input)
    public boolean onEditorAction(EditText editText, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            createCrew();
        }
        // Returning false lets the field's default editor action run as well, even after GO has
        // started createCrew.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The 500 ms delay gives the view time to be laid out and attached before focus and
        // showSoftInput are requested.
        crewNameEditText.postDelayed(() -> {
            crewNameEditText.requestFocus();
            // The view's own context, as the fragment may be gone when this runs (a turn of the device).
            InputMethodManager imm = (InputMethodManager) crewNameEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(crewNameEditText, InputMethodManager.SHOW_IMPLICIT);
        }, 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes only a live subscription; a finished or never-started request is left alone.
        if (copyRequest != null && !copyRequest.isDisposed()) {
            copyRequest.dispose();
        }
    }

    private void onCopySuccess(Job2 job2) {
        dismissProgress();
        // RESULT_OK tells the launching screen that a crew was created.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
}
