/*
 * Dialog that lets the user pick a trophy from a fetched pager, write a call-out and a reason, and
 * award it. onCreateDialog binds the views and starts the trophies request; showTrophies then
 * fills the pager and, when a trophy was passed in, restores its text and page. The add button
 * stays disabled until both text fields hold non-blank text and at least one trophy has loaded.
 * submitTrophy chooses its request by target in the order subjectId, recipient, job, and sends no
 * request when none is set. Every submit outcome calls the listener and then dismisses the dialog.
 */
package com.lorrimex.thetribetalentmanagement.profile.trophy;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;
import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.R;
import com.google.android.material.snackbar.Snackbar;
import com.viewpagerindicator.CirclePageIndicator;

import io.reactivex.disposables.Disposable;

import app.api.ApiRepository;
import app.model.Craftsman;
import app.model.ScoreTypeResolver;
import app.model.Trophy;
import app.model.Trophy2;
import app.model.Worker2;
import app.model.enums.TrophyType;
import app.model.request.ApiRequestBase;
import app.model.request.TrophyAward;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Add to your parent fragment or activity and implement TrophyListener to receive callback
 * for selected trophy.
 *
 */
public class AddTrophyDialog extends DialogFragment {

    public static String TROPHY_TYPE = ".trophy";

    /**
     * Receives the outcome of a submit: a trophy with a null throwable on success, or a null
     * trophy with the error on failure.
     */
    public interface TrophyListener {
        void onTrophyResult(Trophy trophy, Throwable t);
    }

    /**
     * These fields are filled by ButterKnife in onCreateDialog and cleared by
     * AddTrophyDialog_ViewBinding.unbind. None of them is set before onCreateDialog runs.
     */
    @BindView(R.id.title_tv)
    TextView mTitleTextView;
    @BindView(R.id.et_trophy_call_out)
    EditText mEtTrophyCallOut;
    @BindView(R.id.et_reason_for_trophy)
    EditText mEtReasonForTrophy;
    @BindView(R.id.tv_action_add_trophy)
    TextView mBtnAddTrophy;
    @BindView(R.id.tv_action_cancel)
    TextView mBtnCancel;
    @BindView(R.id.trophy_pager)
    ViewPager mTrophyPager;
    @BindView(R.id.trophy_pager_indicator)
    CirclePageIndicator mCirclePageIndicator;
    @BindView(android.R.id.progress)
    ProgressBar progressBar;

    /**
     * Set by the host before the dialog is shown; a dialog the system recreates takes it in
     * onCreate from the app component, where the hosts take theirs.
     */
    public ApiRepository userService;

    /**
     * These are the award targets. submitTrophy uses subjectId first, then recipient, then job,
     * and only job also feeds the title.
     */
    private Craftsman recipient;
    private Worker2 job;
    private AddTrophyDialog.TrophyListener listener;
    /**
     * Starts as the trophy from the arguments, which may be null, and is replaced by the pager's
     * selection on submit. Its type picks the initial pager page.
     */
    private Trophy trophy;
    /**
     * Stays an empty list until the request succeeds, which keeps the add button disabled through
     * the size check.
     */
    private List<Trophy> trophies;
    /**
     * Set in onCreateDialog and disposed in onDestroyView.
     */
    private Disposable trophiesRequest;
    /**
     * When non-empty, this is sent as an analytics action on each add click, before submitting.
     */
    public String shareText;
    /**
     * Holds the views disabled while a submit is pending. It is rebuilt by collectEnabledViews
     * after each binding, so it refers to the current views.
     */
    private List<View> enabledViews;
    public String subjectId;

    /**
     * The trophy goes into the arguments bundle, so it survives recreation. Null means a fresh
     * award with empty fields.
     */
    public static AddTrophyDialog newInstance(Trophy trophy) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_trophy", trophy);
        AddTrophyDialog dialog = new AddTrophyDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the arguments were set by newInstance.
        trophy = (Trophy)getArguments().getSerializable("key_trophy");
        trophies = new ArrayList<>();
        // The parent fragment wins over the activity. If neither implements TrophyListener,
        // listener stays null and the add button does nothing.
        if (getParentFragment() instanceof AddTrophyDialog.TrophyListener) {
            listener = (AddTrophyDialog.TrophyListener) getParentFragment();
        } else if (getActivity() instanceof AddTrophyDialog.TrophyListener) {
            listener = (AddTrophyDialog.TrophyListener) getActivity();
        }
        // A recreated dialog gets no setter calls: its target and share text come back from the
        // saved state.
        if (savedInstanceState != null) {
            job = savedInstanceState.getParcelable("key_job");
            recipient = savedInstanceState.getParcelable("key_recipient");
            subjectId = savedInstanceState.getString("key_subject_id");
            shareText = savedInstanceState.getString("key_share_text");
        }
        // The saved state is read before injection. Injection only fills userService when the host
        // left it unset.
        if (userService == null) {
            ApacheApp.getInstance().getAppComponent().injectAddTrophyDialog(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate. A mismatched key would read back null
        // after recreation.
        outState.putParcelable("key_job", job);
        outState.putParcelable("key_recipient", recipient);
        outState.putString("key_subject_id", subjectId);
        outState.putString("key_share_text", shareText);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window resizes above the soft keyboard, and the keyboard starts hidden.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // This runs after onCreateDialog has bound mTitleTextView, and it reads job as set at this
        // point. The super call supplies no content; the dialog's content comes from the
        // AlertDialog.
        updateTitle();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder;

        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_award_trophy, null, false);
        // The binding must come before every field use below, including collectEnabledViews and
        // the listeners.
        ButterKnife.bind(this, dialogView);
        collectEnabledViews();
        // The progress bar stays hidden until a submit calls showLoading.
        progressBar.setVisibility(View.GONE);
        mEtReasonForTrophy.addTextChangedListener(textWatcher);
        mEtTrophyCallOut.addTextChangedListener(textWatcher);

        dialogView.findViewById(R.id.tv_action_cancel).setOnClickListener(clickListener);
        mBtnAddTrophy.setOnClickListener(clickListener);
        builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);

        // The request is started once per dialog creation. On success it fills the pager; on
        // failure it shows a snackbar.
        trophiesRequest = userService.getTrophies(new ApiRequestBase()).subscribe(
            it -> showTrophies(it),
            ex  -> showLoadError(ex)
        );

        return builder.create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        trophiesRequest.dispose();
    }

    private void showTrophies(List<Trophy> it) {
        // Replacing the list and then refreshing the button enables add once the text is present
        // and the list is non-empty.
        trophies = it;
        updateSubmitButton();

        TrophyPagerAdapter adapter = new TrophyPagerAdapter(getContext(), trophies);
        mTrophyPager.setAdapter(adapter);
        mCirclePageIndicator.setViewPager(mTrophyPager);

        if (trophy != null) {
            mEtReasonForTrophy.setText(trophy.getReason());
            mEtTrophyCallOut.setText(trophy.getHypePhrase());

            // The loop does not break, so when several trophies share the passed trophy's type,
            // the last match is selected. For example, types [A, B, A] with A select index 2.
            for (int i = 0; i < trophies.size(); i++) {
                if (trophies.get(i).getTrophyType() == trophy.getTrophyType()) {
                    mTrophyPager.setCurrentItem(i);
                }
            }
        }
    }

    private void showLoadError(Throwable ex) {
        // The pager stays empty and the add button disabled, because trophies remains the empty
        // list from onCreate.
        Snackbar.make(mBtnAddTrophy, R.string.could_not_load_trophies, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Disables every collected view so nothing can be edited or resubmitted while the save request
     * is pending.
     */
    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        for (View view : enabledViews) {
            view.setEnabled(false);
        }
    }

    /**
     * Re-enables all collected views, including the add button, regardless of the text state. Each
     * caller then dismisses the dialog.
     */
    private void hideLoading() {
        progressBar.setVisibility(View.GONE);
        for (View view : enabledViews) {
            view.setEnabled(true);
        }
    }

    /**
     * On add, the pager's current page is used as an index into trophies. updateSubmitButton
     * enables add only when trophies is non-empty.
     */
    private View.OnClickListener clickListener = v -> {
        switch (v.getId()) {
        case R.id.tv_action_add_trophy:
            if (listener != null) {
                if (!TextUtils.isEmpty(shareText)) {
                    AnalyticsTracker.instance.trackAction(shareText);
                }

                int position = mTrophyPager.getCurrentItem();
                submitTrophy(trophies.get(position));
            }
            break;
        case R.id.tv_action_cancel:
            dismiss();
            break;
        }
    };
    /**
     * Every keystroke in either field re-evaluates the add button.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitButton();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Whitespace-only text counts as empty because of trim. For example, "  " disables the button,
     * while " a " enables it if the other field and the list are also filled. An enabled button is
     * red; a disabled one is dark grey.
     */
    private void updateSubmitButton() {
        if (!TextUtils.isEmpty(mEtReasonForTrophy.getText().toString().trim()) && !TextUtils.isEmpty(mEtTrophyCallOut.getText().toString().trim())
            && trophies.size() > 0) {
            mBtnAddTrophy.setEnabled(true);
            mBtnAddTrophy.setTextColor(ContextCompat.getColor(getContext(), R.color.text_red));
        } else {
            mBtnAddTrophy.setEnabled(false);
            mBtnAddTrophy.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey_dark));
        }
    }

    private void collectEnabledViews() {
        enabledViews = new ArrayList<>();
        enabledViews.add(mEtTrophyCallOut);
        enabledViews.add(mEtReasonForTrophy);
        enabledViews.add(mBtnAddTrophy);
        enabledViews.add(mBtnCancel);
        enabledViews.add(mTrophyPager);
        enabledViews.add(mCirclePageIndicator);
    }

    /**
     * Falls back to the generic title when there is no job or the job has no name. Otherwise the
     * name is formatted into trophy_for.
     */
    private void updateTitle() {
        String name = job != null ? job.getName() : null;
        if (name == null) {
            mTitleTextView.setText(R.string.award_a_trophy);
        } else {
            mTitleTextView.setText(getString(R.string.trophy_for, name));
        }
    }

    /**
     * The host calls these setters before showing the dialog. job, recipient and shareText are
     * also restored from the saved state in onCreate.
     */
    public void setJob(Worker2 job) {
        this.job = job;
    }

    public void setUserService(ApiRepository userService) {
        this.userService = userService;
    }

    public void setShareText(String text) {
        shareText = text;
    }

    public void setRecipient(Craftsman recipient) {
        this.recipient = recipient;
    }

    public static String CRAFTSMAN_TYPE = ".craftsman";
    /**
     * This copies TROPHY_TYPE's value at class initialisation, so a later reassignment of
     * TROPHY_TYPE leaves it unchanged.
     */
    public static String TROPHY_TYPE_SECONDARY = TROPHY_TYPE;
    public static String JOB_TYPE = ".job";
    public static String SITE_TYPE = ".site";
    public static String CREW_TYPE = ".crew";

    /**
     * The selected trophy replaces the argument trophy, so the listener receives the one chosen in
     * the pager. Both texts are sent as typed, without trim.
     */
    public void submitTrophy(Trophy trophy) {
        this.trophy = trophy;
        String hypePhrase = mEtTrophyCallOut.getText().toString();
        String reason = mEtReasonForTrophy.getText().toString();
        // Maps the trophy's own type value to the TrophyType used by TrophyAward requests. The
        // Trophy2 path sends the trophy id instead.
        TrophyType trophyType = ScoreTypeResolver.INSTANCE.getType(this.trophy.getTrophyType());
        showLoading();
        // Target order matters. For example, with both recipient and job set, only recipient gets
        // the award, and job only affects the title.
        if (subjectId != null) {
            // The first argument is the signed-in user from the session manager.
            TrophyAward request = new TrophyAward(ApacheApp.getSessionManager().getUser(), hypePhrase, reason, trophyType, subjectId);
            userService.saveUserTrophy(request).subscribe(this::onTrophyUpdated, this::onSubmitFailed);
        } else if (recipient != null) {
            TrophyAward request = new TrophyAward(ApacheApp.getSessionManager().getUser(), hypePhrase, reason, trophyType, recipient);
            userService.saveUserTrophy(request).subscribe(this::onTrophyUpdated, this::onSubmitFailed);
        } else if (job != null) {
            Trophy2 request = new Trophy2(job, this.trophy.getId(), hypePhrase, reason, ApacheApp.getSessionManager().getUser().getApacheId());
            // This request emits a String, so it is handled by onTrophyCreated rather than
            // onTrophyUpdated.
            userService.awardMeritTrophy(request).subscribe(this::onTrophyCreated, this::onSubmitFailed);
        } else {
            // No award target set: hand the edited trophy back without a request
            this.trophy.setHypePhrase(hypePhrase);
            this.trophy.setReason(reason);
            // The success path is reused, so the listener sees the trophy with the typed text and
            // the dialog closes.
            onTrophyUpdated(this.trophy);
        }
    }

    /**
     * Reports the stored trophy; the server response passed in is ignored.
     */
    void onTrophyUpdated(Object o) {
        hideLoading();
        listener.onTrophyResult(trophy, null);
        dismiss();
    }

    void onTrophyCreated(String message) {
        hideLoading();
        listener.onTrophyResult(trophy, null);
        dismiss();
    }

    /**
     * The listener gets a null trophy and the error. The dialog closes anyway, so the typed text
     * is not kept.
     */
    void onSubmitFailed(Throwable ex) {
        hideLoading();
        listener.onTrophyResult(null, ex);
        dismiss();
    }
}
