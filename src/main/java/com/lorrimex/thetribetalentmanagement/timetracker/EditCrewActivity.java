/*
 * Lets the user rename a crew, change its shift start and end times, and remove members, holding
 * edits locally until the done action saves them. onCreate subscribes to the crew by the id in the
 * "crew_data" extra. onCrewLoaded then fills the title, the member list and the time picker from
 * the loaded Shift stored in crew. Text and picker callbacks set nameChanged and timeChanged and
 * show the done item. On done, the times are sent first and onCrewTimesSaved chains the name save,
 * whose success finishes with RESULT_OK; Back and Up ask for confirmation when either flag is set.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.errors.ApiErrorMessages;
import com.lorrimex.thetribetalentmanagement.models.LoadResult;
import com.lorrimex.thetribetalentmanagement.ui.widget.BaseDialog;
import com.lorrimex.thetribetalentmanagement.ui.widget.ConfirmationDialog;
import com.lorrimex.thetribetalentmanagement.ui.widget.CrewTimePickerFragment;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.google.android.material.snackbar.Snackbar;

import app.model.CrewMember2;
import app.model.Job2;
import app.model.Shift;
import app.model.request.CraftsmanCrewFilter;
import app.model.request.CrewShiftTimeRequest;
import app.model.request.ShiftTemplateSummary;
import app.site.crewdata.BaseResponse;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class EditCrewActivity
        extends BaseActionbarActivity
        implements DeleteCrewListAdapter.OnCrewDeleteListener,
        BaseDialog.OnDialogButtonListener, CrewTimePickerFragment.OnShiftChangedListener
{

    @BindView(R.id.crew_name_et)
    EditText mCrewNameEt;
    @BindView(R.id.list_delete_crew)
    RecyclerView mListDeleteCrew;
    @BindView(R.id.focusable_parent)
    View mFocusableParent;
    @BindView(R.id.clear)
    View mClearCrewTaskButton;

    /**
     * The loaded crew: null until onCrewLoaded receives a non-null result, and the baseline that
     * the name and shift edits are compared against.
     */
    private Shift crew;
    private DeleteCrewListAdapter crewListAdapter;
    /**
     * Subscription to the crew load started in onCreate; it is disposed in onDestroy so that
     * onCrewLoaded stops being called after the screen is gone.
     */
    private io.reactivex.disposables.Disposable disposable;
    /**
     * True when the text field differs from the loaded crew name; it decides whether saveCrewName
     * runs on done or after the times save.
     */
    private boolean nameChanged;
    /**
     * True when the picked shift differs from the loaded one; when it is set, done saves the times
     * first.
     */
    private boolean timeChanged;
    private CrewTimePickerFragment timePickerFragment;
    /**
     * Member chosen in onCrewDelete, kept across the confirmation dialog so that the removal
     * request and onCraftsmanRemoved know which member to act on.
     */
    private CrewMember2 selectedCraftsman;
    /**
     * Null until onCreateOptionsMenu runs, which is why setDoneMenuVisible checks it; visibility
     * calls made before then have no effect.
     */
    private MenuItem doneMenuItem;

    /**
     * Shared failure handler for the name save and member removal: it shows a generic save-failed
     * message and closes the progress dialog so the screen can be used again.
     */
    private void showSaveCrewError(Throwable e) {
        e.printStackTrace();
        Snackbar.make(mCrewNameEt, R.string.save_crew_failed, Snackbar.LENGTH_LONG)
                .show();
        dismissProgress();
    }

    /**
     * Used when the times save fails. It shows the message ApiErrorMessages derives from the
     * throwable, shows nothing when that is null, and dismisses progress either way.
     */
    private void showErrorSnackbar(Throwable t) {
        String errorMessage = ApiErrorMessages.fromThrowable(t);
        if (errorMessage != null) {
            Snackbar.make(mCrewNameEt, errorMessage, Snackbar.LENGTH_LONG)
                    .show();
        }
        t.printStackTrace();
        dismissProgress();
    }

    private void setDoneMenuVisible(boolean visible) {
        if (doneMenuItem != null) {
            doneMenuItem.setVisible(visible);
        }
    }

    /**
     * After the server removes the member, the member is saved to timeTracker and dropped from the
     * list. RESULT_OK is set without finishing, so the caller learns of the change whenever the
     * user leaves.
     */
    private void onCraftsmanRemoved(BaseResponse baseResponse) {
        Snackbar.make(mCrewNameEt, R.string.member_removed, Snackbar.LENGTH_SHORT)
                .show();
        dismissProgress();
        timeTracker.saveCraftsman(selectedCraftsman);
        crewListAdapter.removeCrew(selectedCraftsman);
        crewListAdapter.notifyDataSetChanged();
        setResult(Activity.RESULT_OK);
    }

    /**
     * A null result or null payload leaves crew untouched and only shows a fetch error. Otherwise
     * the list is cleared before being refilled, so repeated emissions don't duplicate members.
     */
    private void onCrewLoaded(LoadResult crewResult) {
        if (crewResult != null && crewResult.getResult() != null) {
            crew = crewResult.getResult();
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(String.format(
                        getString(R.string.edit_crew_actionbar_text),
                        crew.getName()));
            }

            crewListAdapter.clearCrews();
            crewListAdapter.addCrews(crew.getMembers());
            crewListAdapter.notifyDataSetChanged();

            // Sets the picker's zone from the crew's time offset, then hands it the stored shift
            // start and end.
            timePickerFragment.setTimeZone(AppUtils.getTimeZoneForOffset(crew.getTimeOffset()));
            timePickerFragment.setStartDate(crew.getShiftStartTime());
            timePickerFragment.setEndDate(crew.getShiftEndTime());
        }
        else {
            Snackbar.make(mCrewNameEt, R.string.error_fetching_crew, Snackbar.LENGTH_LONG)
                    .show();
        }
        dismissProgress();
    }

    /**
     * Final step when the name was saved: the title shows the name returned by the server, then
     * the screen closes with RESULT_OK.
     */
    private void onCrewNameSaved(Job2 job) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(String.format(
                    getString(R.string.edit_crew_actionbar_text),
                    job.getName()));
        }
        dismissProgress();
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * A response the server marks unsuccessful is treated as a failure even though the call
     * completed. On success, the name save is chained only if the name also changed; otherwise the
     * screen closes here.
     */
    private void onCrewTimesSaved(BaseResponse response) {
        if (response.isWasSuccessful()) {
            if (nameChanged) {
                saveCrewName();
            }
            else {
                dismissProgress();
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
        else {
            Snackbar.make(mCrewNameEt, R.string.save_crew_failed, Snackbar.LENGTH_LONG)
                    .show();
            dismissProgress();
        }
    }

    /**
     * With unsaved edits, this shows a confirmation with request code 2; onNegativeClick finishes
     * on that code, which discards the edits.
     */
    private void handleExit() {
        if (timeChanged || nameChanged) {
            ConfirmationDialog.newInstanceWithCode("", getString(R.string.confirm_exit),
                    true, 2)
                    .show(getSupportFragmentManager(), "Delete");
        }
        else {
            finish();
        }
    }

    @SuppressLint("CheckResult")
    private void saveCrewName() {
        // The request carries the crew id, the name as typed and the crew's existing time zone.
        ShiftTemplateSummary request = new ShiftTemplateSummary();
        request.setCrewId(crew.getId());
        request.setName(mCrewNameEt.getText().toString());
        request.setTimeZone(crew.getTimeZone());
        getUserService()
                .saveCrewRecord(request)
                .subscribe(job -> {
                            onCrewNameSaved(job);
                        },
                        throwable -> {
                            showSaveCrewError(throwable);
                        });
    }

    @SuppressLint("CheckResult")
    private void saveCrewTimes() {
        CrewShiftTimeRequest request = new CrewShiftTimeRequest();
        // The dates come from the picker rather than from crew, so they carry the user's edits.
        request.setStart(timePickerFragment.getShiftStartDate());
        request.setEnd(timePickerFragment.getShiftEndDate());
        getUserService()
                .updateCrewShiftTime(crew.getId(), request)
                .subscribe(response -> {
                            onCrewTimesSaved(response);
                        },
                        e -> {
                            showErrorSnackbar(e);
                        });
    }

    @Override
    public void onBackPressed() {
        handleExit();
    }

    /**
     * Emptying the field runs the text watcher, which hides this button and recomputes
     * nameChanged; the field is then focused and the soft keyboard requested.
     */
    @OnClick(R.id.clear)
    public void onClick(View view) {
        if (view.getId() == R.id.clear) {
            mCrewNameEt.setText("");
            mCrewNameEt.requestFocusFromTouch();
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(mCrewNameEt, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_crew);
        ButterKnife.bind(this);
        // The picker is a layout fragment, so it exists right after setContentView and can take
        // this activity as its listener before any crew data arrives.
        this.timePickerFragment = (CrewTimePickerFragment) getSupportFragmentManager()
                .findFragmentById(R.id.edit_crew_time_picker);
        timePickerFragment.setListener(this);
        timePickerFragment.setUse24Hour(false);
        // The adapter reports delete taps back through onCrewDelete.
        crewListAdapter = new DeleteCrewListAdapter(this, this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setElevation(getResources().getDimension(R.dimen.actionbar_elevation));
        }

        // -1 is the fallback when the launching intent has no "crew_data" extra.
        int crewId = getIntent().getIntExtra("crew_data", -1);
        disposable = timeTracker.createSubscription(crewId,
                loadResult -> {
                    onCrewLoaded(loadResult);
                });
        // Progress stays up until onCrewLoaded dismisses it.
        showProgress(getString(R.string.please_wait), false);
        timeTracker.setDayApproved(
                crewId,
                Calendar.getInstance(Locale.getDefault()).getTime(),
                true);

        mCrewNameEt.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable textStr) {
                // The text is compared with the loaded name, so typing the original name back
                // clears the flag and hides done again.
                nameChanged = !TextUtils.equals(crew.getName(), textStr.toString());
                setDoneMenuVisible(nameChanged);
                // The clear button shows only when there is text, and any text also removes the
                // required-field error that the done action sets.
                if (textStr.length() > 0) {
                    mClearCrewTaskButton.setVisibility(View.VISIBLE);
                    mCrewNameEt.setError(null);
                }
                else {
                    mClearCrewTaskButton.setVisibility(View.GONE);
                }
            }
        });

        mCrewNameEt.setText(crew.getName());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mListDeleteCrew.setLayoutManager(layoutManager);
        mListDeleteCrew.setAdapter(crewListAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_crew, menu);
        // The first item of menu_edit_crew is treated as the done item; it stays hidden until an
        // edit is made.
        doneMenuItem = menu.getItem(0);
        setDoneMenuVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                handleExit();
                break;
            // An empty name blocks any save and marks the field as required. Otherwise the
            // keyboard is closed and focus moves to a parent view before saving. Times go first
            // when changed, and saveCrewName then follows from onCrewTimesSaved.
            case R.id.action_done:
                if (TextUtils.isEmpty(mCrewNameEt.getText().toString())) {
                    mCrewNameEt.setError(getString(R.string.validation_error_required));
                }
                else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mCrewNameEt.getWindowToken(), 0);
                    mFocusableParent.requestFocus();

                    showProgress(getString(R.string.please_wait), false);
                    if (timeChanged) {
                        saveCrewTimes();
                    }
                    else if (nameChanged) {
                        saveCrewName();
                    }
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCrewDelete(CrewMember2 member) {
        selectedCraftsman = member;
        ConfirmationDialog.newInstance(
                getString(R.string.dialog_delete_title_without_question),
                String.format(
                        getString(R.string.delete_craftsmen_message),
                        member.getName(),
                        this.crew.getName()),
                true)
                .show(getSupportFragmentManager(), "Remove");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onNegativeClick(int requestCode) {
        // Code 2 is the exit confirmation from handleExit, so choosing it leaves and discards
        // edits; every other code runs the removal request for selectedCraftsman.
        if (requestCode == 2) {
            finish();
        }
        else {
            showProgress(getString(R.string.please_wait), false);
            CraftsmanCrewFilter filter = new CraftsmanCrewFilter();
            filter.setCrewId(crew.getId());
            filter.setCraftsmanApacheId(selectedCraftsman.getCraftsmanApacheId());
            getUserService()
                    .removeCrewMember(filter)
                    .subscribe(response -> {
                                onCraftsmanRemoved(response);
                            },
                            this::showSaveCrewError);
        }
    }

    @Override
    public void onPositiveClick(int requestCode) {

    }

    @Override
    public void onShiftChanged(Date start, Date end) {
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();
        // A null on one side but not the other counts as a change at once, before setTime is
        // reached.
        if (start == null && crew.getShiftStartTime() != null
                || start != null && crew.getShiftStartTime() == null
                || end == null && crew.getShiftEndTime() != null
                || end != null && crew.getShiftEndTime() == null) {
            timeChanged = true;
            setDoneMenuVisible(true);
            return;
        }
        startCal.setTime(start);
        endCal.setTime(end);
        // Example: a loaded start of 9:30 and a picked start of 9:45 differ in minute, so
        // timeChanged becomes true and done shows; picking 9:30 again clears it.
        timeChanged = startCal.get(Calendar.HOUR_OF_DAY) != crew.getShiftStartHour()
                || startCal.get(Calendar.MINUTE) != crew.getShiftStartMinute()
                || endCal.get(Calendar.HOUR_OF_DAY) != crew.getShiftEndHour()
                || endCal.get(Calendar.MINUTE) != crew.getShiftEndMinute();
        setDoneMenuVisible(timeChanged);
    }
}
