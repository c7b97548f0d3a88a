/*
 * Drives the crew shift detail screen. bindCrew loads a Shift into the view, and the presenter
 * then answers the sign-in, stopwatch, date-picker, search, double sign-in, sync-error and refresh
 * callbacks that the view wires up through the get...Listener accessors. Time entries go out
 * through one TimeEntrySubmitter, whose onSubmitSuccess or onSubmitFailure callback updates the
 * view. The shared state is the current shift, the selected calendar date, hasError and the
 * empty-state flag, and the date is editable only when it is today and there is no error. Most
 * methods dereference shift, so a bindCrew call with a non-null Shift must come first.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.crew.detail;

import android.text.TextUtils;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.NotificationConstants;
import com.lorrimex.thetribetalentmanagement.ErrorMessages;
import com.lorrimex.thetribetalentmanagement.timetracker.DatePickerDialog;
import com.lorrimex.thetribetalentmanagement.timetracker.OfflineMemberSyncer;
import com.lorrimex.thetribetalentmanagement.timetracker.OfflineTimeEntrySyncer;
import com.lorrimex.thetribetalentmanagement.timetracker.SyncErrorDialog;
import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.TimeEntryStore;
import com.lorrimex.thetribetalentmanagement.utilities.AppPreferences;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;

import app.api.ApiRepository;
import app.model.CrewMember2;
import app.model.CrewMemberSearchCache;
import app.model.Employee;
import app.model.Shift;
import app.model.TimeEntry;
import app.model.request.CraftsmanCrewRef;
import app.site.crewdata.BaseResponse;
import app.site.crewdata.TimesheetResponse;

import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * One instance fills every listener role, so each callback reads and changes the same shift,
 * calendar and selectedMember.
 */
class CrewDetailPresenter implements OfflineMemberSyncer.OnFinishedListener,
        CrewCraftsmenAdapter.Listener,
        SyncErrorDialog.SyncErrorListener,
        CrewSignInRightNavigationDrawerFragment.RefreshListener,
        TimeEntrySubmitter.TimeEntryCallback,
        DatePickerDialog.DateSetListener,
        CrewSearchListAdapter.AddToCrewListener,
        DoubleSignInDialog.DoubleSignInListener,
        OfflineTimeEntrySyncer.ResultListener {
    private CrewDetailView view;
    private TimeEntryStore crewRepository;
    private ApiRepository timeEntryService;
    private AppPreferences syncTimestampStore;
    /**
     * Stays null until bindCrew gets a non-null Shift, and a later null bind does not clear it.
     */
    Shift shift;
    /**
     * The selected day, which starts at the current moment. onDateSet changes only its year, month
     * and day, so the time of day stays as it was set at construction.
     */
    Calendar calendar;
    /**
     * Set only by setErrorMessage, and it blocks editing through canEditDate.
     */
    private boolean hasError = false;
    /**
     * Mirrors the last value passed to view.setLoading, so setErrorMessage can tell whether the
     * empty state was showing before the error was cleared.
     */
    private boolean showingEmptyState = false;
    /**
     * Set by onStopWatchClick or onSignOut and read later by fetchEntries, so one of those must
     * run first.
     */
    private CrewMember2 selectedMember;
    private TimeEntrySubmitter timeEntryHandler;

    CrewDetailPresenter(CrewDetailView view,
                        TimeEntryStore crewRepository,
                        ApiRepository timeEntryService,
                        AppPreferences syncTimestampStore) {
        this.view = view;
        this.crewRepository = crewRepository;
        this.timeEntryService = timeEntryService;
        this.syncTimestampStore = syncTimestampStore;

        calendar = Calendar.getInstance(Locale.getDefault());

        // Passing this as the callback routes every submission result back to onSubmitSuccess or
        // onSubmitFailure.
        this.timeEntryHandler = new TimeEntrySubmitter(this.timeEntryService, this, crewRepository);
    }


    private void runReprocessTask() {
        // Builds a new syncer on each call. Its result arrives in onFinished(boolean).
        new OfflineTimeEntrySyncer(this).sync();
    }


    private void updateShiftCompleted() {
        view.setCompleted(shift.hasShiftCompleted());
    }

    private void updateEditable() {
        view.setEditable(canEditDate());
    }

    /**
     * The progress shown here is dismissed only in onSubmitSuccess or onSubmitFailure. The search
     * view is opened at once, without waiting for the result.
     */
    private void submitEntry(CrewMember2 member) {
        view.showProgress(R.string.please_wait, false);
        timeEntryHandler.submitEntry(member.getCraftsmanApacheId(),
                member.getQuery(),
                member.getQueryCreatedBy(),
                member.getQueryCreatedAt(), shift.getId(),
                0,
                false);
        view.showSearch();
    }

    private void showShiftHours() {
        int startHour = shift.getShiftStartHour();
        int endHour = shift.getShiftEndHour();
        int startMin = shift.getShiftStartMinute();
        int endMin = shift.getShiftEndMinute();

        // With an English locale, a shift from 7:30 to 15:00 shows as "07:30 AM - 03:00 PM".
        String hours = String.format("%s - %s", formatTime(startHour, startMin), formatTime(endHour, endMin));
        view.showShiftHoursText(hours);
    }

    private boolean canEditDate() {
        // Selecting yesterday returns false whatever hasError holds.
        return AppUtils.isToday(calendar.getTime()) && !hasError;
    }

    /**
     * Runs the sync in two stages. When members are pending, OfflineMemberSyncer reports to
     * onFinished(), which then starts the time-entry sync. Otherwise the time-entry sync starts
     * directly. Both paths end in onFinished(boolean).
     */
    private void checkPendingSync() {

        if (crewRepository.isSyncPending()) {
            new OfflineMemberSyncer(timeEntryService, this)
                    .sync();
        } else {
            runReprocessTask();
        }
    }

    void bindCrew(Shift newShift, boolean isRefresh) {
        view.hideKeyboard();

        // A null shift leaves the previous shift field as it was and shows the empty message only
        // if the view reports an empty crew.
        if (newShift == null) {
            // Display the empty crew message
            if (view.isEmptyCrew()) {
                view.showMessageRes(R.string.crew_details_empty);
                setEmptyState(true);
            }
        } else {
            setEmptyState(false);

            // These calls depend only on calendar, so they can run before shift is assigned.
            // showShiftHours below reads shift, so the assignment must come first.
            view.showShiftDate(calendar.getTime());

            // Pull-to-refresh is enabled only when the selected day is today.
            view.setRefreshing(AppUtils.isToday(calendar.getTime()));
            updateEditable();

            boolean visibility = AppUtils.isSameWeek(calendar.getTime());
            view.setTimeVisible(visibility);

            shift = newShift;

            showShiftHours();

            // refresh the listView on ShiftDetails
            view.refreshList();

            // show the crew members
            view.showCrewMembers(newShift.getMembers());
            view.updateTotals();
            view.clearEntries();

            // show the members in the search results
            view.showSearchResults(newShift.getMembers());

            // if not refreshing and the crew is empty, show the empty message
            if (!isRefresh && view.isEmptyCrew()) {
                if (view.hasNoTimeEntries()) {
                    view.showMessageRes(R.string.no_time_entries);
                } else {
                    view.showMessageRes(R.string.crew_details_empty);
                }
                setEmptyState(true);
            }

            showLastSync();

            // Re-registering on each bind ties the error-count updates to the new shift id. The
            // direct call below shows the count at once instead of waiting for the store to
            // change.
            crewRepository.registerEntryListener(newShift.getId(), (records) -> CrewDetailPresenter.this.onErrorRecords(records));
            onErrorRecords(null);

            updateShiftCompleted();

        }

        // Refresh binds skip the offline sync, so it starts only on binds that are not refreshes.
        if (!isRefresh) {
            checkPendingSync();
        }
    }

    void setErrorMessage(String errorMessage) {
        // Null and "" both clear the error. The empty state comes back only if it was showing
        // before and the crew is still empty.
        if (TextUtils.isEmpty(errorMessage)) {
            hasError = false;
            view.showEmptyState();
            view.resetCrewState();

            if (view.isEmptyCrew() && showingEmptyState) {
                setEmptyState(true);
            } else {
                setEmptyState(false);
            }

            view.clearErrorState();

            view.showRefresh();
            view.setSignedIn(false);
        } else {
            hasError = true;

            // show the error message about craftsman(s)
            view.showError(errorMessage);
            view.showErrorBanner();

            // show spinner and hide the date
            view.showProgressSpinner();
            view.hideDateLabel();

            // Show pending offline sync
            view.showPendingSync();
            view.setSignedIn(true);
        }

        // Runs on both branches, so setting an error locks editing at once and clearing it can
        // unlock editing again.
        updateEditable();
    }

    @Override
    public void onSignIn(CrewMember2 member) {
        view.closeDialogs();
        view.showSearch();
        view.showProgress(R.string.please_wait, false);

        timeEntryHandler.submitEntry(member.getCraftsmanApacheId(),
                member.getQuery(),
                member.getQueryCreatedBy(),
                member.getQueryCreatedAt(), shift.getId(),
                0,
                false);
    }


    @Override
    public void onProfileImageClick(CrewMember2 member) {
        view.closeDialogs();

        // Members with no craftsman id get a warning dialog and never reach the time-entry screen.
        if (TextUtils.isEmpty(member.getCraftsmanApacheId())) {
            view.showErrorDialog(R.string.error, R.string.error_craftsman_status_warning, false);
            return;
        }
        view.showTimeEntry(member.getName(),
                member.getCraftsmanApacheId(),
                member.getQuery(),
                member.getQueryCreatedBy(),
                member.getQueryCreatedAt(),
                shift.getId(),
                member.isAutoCorrectionDisabled()
        );
    }

    /**
     * This and the shift getters below require a bound shift.
     */
    long getCreatedOnMillis() {
        return shift.getCreatedOnMillis();
    }

    public Calendar getSelectedCalendar() {
        return calendar;
    }

    Date getShiftEndTime() {
        return shift.getShiftEndTime();
    }

    Date getShiftStartTime() {
        return shift.getShiftStartTime();
    }

    @Override
    public void onRetryRequested() {
        // Hands the view the ids the store holds for the current shift.
        view.showSelectedMembers(crewRepository.getEntryIds(shift.getId()));
    }

    // defaults to -6 hours when no shift is loaded
    int getTimeOffset() {
        // The fallback evaluates to -21600.
        return shift == null ? -(6 * 3600) : shift.getTimeOffset();
    }

    boolean hasAdjustableOutstanding() {
        // Returns false rather than failing when no shift is bound.
        return shift != null && shift.hasAdjustableOutstandingAdjustment();
    }

    public boolean isErrorShown() {
        return hasError;
    }

    void clearShiftData() {
        // Does nothing when no shift is bound.
        if (shift != null) {
            crewRepository.removeDay(shift.getId());
        }
    }

    void resetView() {
        view.hideFetching();
        view.hideDialogs();
    }

    /**
     * Shared by refresh() and onFinished(true). The date picker opens only while the view is
     * visible, and the empty state is cleared first.
     */
    void refreshDate() {
        view.showDateLabel();

        if (!AppUtils.isSameDay(calendar.getTime(), new Date())) {
            view.showNotToday();
        }
        if (view.isVisible()) {
            setEmptyState(false);
            view.showDatePicker(true, calendar);
        }
    }

    void showLastSync() {
        if (shift == null) {
            return;
        }

        Date time = syncTimestampStore.getLastSyncTime(shift.getId());

        if (time == null) {
            view.showNoSyncTime();
        } else {
            // The pattern has a two-digit month, day and year, then 12-hour time with an AM/PM
            // marker. Locale.US keeps this output the same on every device, unlike formatTime,
            // which uses the device locale.
            String timestamp = new SimpleDateFormat("MM/dd/yy hh:mm a", Locale.US).format(time);
            view.showTime(timestamp);
        }
    }

    public void onSubmitEntry(CrewMember2 member) {
        submitEntry(member);
    }

    int getCrewId2() {
        return shift.getId();
    }

    /**
     * Unlike bindCrew, this re-registers the listener without recomputing the error count right
     * away.
     */
    void reloadEntries() {
        if (shift != null) {
            crewRepository.registerEntryListener(shift.getId(), (records) -> CrewDetailPresenter.this.onErrorRecords(records));
        }
    }

    @Override
    public void onSubmitFailure(Throwable error) {
        Timber.e(error, "Could not create time entry");
        // Closes the progress dialog opened before the submission.
        view.dismissProgress();
        view.showMessage(ErrorMessages.fromThrowable(error));
    }

    @Override
    public void onStopWatchClick(CrewMember2 item) {
        view.closeDialogs();

        // When an entry is allowed, the member is kept for fetchEntries, and the dialog shows the
        // time from the member's stored entry for this shift until now. The craftsman id is passed
        // only for members synced with the server and is "" otherwise. When no entry is allowed,
        // an open search shows the entry dialog; otherwise the entry is submitted directly.
        if (timeEntryHandler.isEntryAllowed(item, shift)) {
            updateShiftCompleted();
            this.selectedMember = item;

            TimeEntry entry = crewRepository.findEntry(item.getCraftsmanApacheId(), shift.getId());
            view.showCraftsmanDialog(item.getProfileImageUrl(),
                    AppUtils.formatTimeRange(entry == null ? null : entry.getEntryTimestamp(), new Date()),
                    (item.getName()),
                    item.isSyncedWithServer() ? item.getCraftsmanApacheId() : ""
            );
        } else if(view.isSearchOpen()){
            view.showEntryDialog(item.getCraftsmanApacheId(),item.getProfileImageUrl(),item.getName(),shift);
        }else {
            submitEntry(item);
        }

    }

    /**
     * Runs when the member sync finishes and starts the second stage, the time-entry sync.
     */
    @Override
    public void onFinished() {
        runReprocessTask();
    }

    /**
     * Success re-runs refreshDate. Failure only hides the fetching indicator and dialogs.
     */
    @Override
    public void onFinished(boolean success) {
        if (success) {
            refreshDate();
        } else {
            resetView();
        }
    }

    @Override
    public void onSubmitSuccess(TimesheetResponse response) {
        view.dismissProgress();
        // The first error whose type matches the craftsman error type, compared ignoring case,
        // shows that craftsman's details and returns, so hours and totals are not updated. If no
        // error matches, the hours are shown as on a clean response.
        if (response.getErrors() != null &&
                response.getErrors().size() != 0) {
            for (int i = 0; i < response.getErrors().size(); i++) {
                if (response.getErrors().get(i).getErrorType().equalsIgnoreCase(NotificationConstants.instance.getCraftsmanErrorType())) {
                    view.showCraftsmanError();
                    String craftsmanApacheId = response.getErrors().get(i).getInputModel().getCraftsmanApacheId();
                    int shiftId = response.getErrors().get(i).getInputModel().getCrewId();
                    // Looks the craftsman up by the ids in the error's input model rather than by
                    // the current shift.
                    CrewMember2 triedCraftsmanItem = crewRepository.findOrCreateCraftsman(craftsmanApacheId, shiftId);
                    view.showEntryDetails(triedCraftsmanItem.getProfileImageUrl(),
                            triedCraftsmanItem.getName(),
                            triedCraftsmanItem.getCraftsmanApacheId(),
                            triedCraftsmanItem.getQuery(),
                            response.getErrors().get(i).getMessage());
                    return;
                }
            }
        }
        view.showHours(response.getTimeEntries(), response.getCrewMemberHours());
        view.updateTotals();
        updateShiftCompleted();
        Timber.d("time entry added");
    }


    @Override
    public void refresh() {
        refreshDate();
    }

    private void setEmptyState(boolean emptyState) {
        showingEmptyState = emptyState;
        view.setLoading(emptyState);
    }

    @Override
    public void onSignOut(CrewMember2 item) {
        view.closeDialogs();
        this.selectedMember = item;

        // Uses the latest of the member's own entries instead of a store lookup by shift id, as
        // onStopWatchClick does.
        TimeEntry entry = crewRepository.pickLatestEntry(item.getEntries());
        view.showCraftsmanDialog(item.getProfileImageUrl(),
                AppUtils.formatTimeRange(entry != null ? entry.getEntryTimestamp() : null, new Date()),
                (item.getName()),
                item.isSyncedWithServer() ? item.getCraftsmanApacheId() : ""
        );
    }

    @Override
    public void onDateSet(int month, int day, int year) {

        // The list and totals are reset only when the picked day differs from the current one.
        if (calendar.get(Calendar.YEAR) != year ||
                calendar.get(Calendar.MONTH) != month ||
                calendar.get(Calendar.DAY_OF_MONTH) != day) {
            view.refreshList();
            view.updateTotals();
        }

        // Only year, month and day change, and the time-of-day fields keep their values.
        calendar.set(year, month, day);

        if (AppUtils.isToday(calendar.getTime())) {
            view.showToday();
        } else {
            view.showDate(String.format(Locale.US, "%d/%d/%d", month + 1, day, year));
        }

        updateEditable();
        refresh();
    }

    /**
     * Requires selectedMember from a prior onStopWatchClick or onSignOut. isEmpty picks a plain
     * submission; otherwise the note goes with the entry. Each branch passes its own fixed numeric
     * argument.
     */
    void fetchEntries(boolean isEmpty, String note) {
        view.showProgress(R.string.please_wait, false);

        if (isEmpty) {
            // no note to attach to the entry
            timeEntryHandler.submitEntry(selectedMember.getCraftsmanApacheId(),
                    selectedMember.getQuery(),
                    selectedMember.getQueryCreatedBy(),
                    selectedMember.getQueryCreatedAt(), shift.getId(),
                    1,
                    false);
        } else {
            // submit the entry together with the note
            timeEntryHandler.submitEntryWithNotes(selectedMember.getCraftsmanApacheId(),
                    selectedMember.getQuery(),
                    selectedMember.getQueryCreatedBy(),
                    selectedMember.getQueryCreatedAt(), shift.getId(),
                    3,
                    note,
                    false);
        }
    }


    @Override
    public void onDoubleSignInCancelled() {

    }

    @Override
    public void onDoubleSignInConfirmed(String apacheId, String query, String createdBy, Date createdAt) {
        // Uses submitNewEntry with the ids from the dialog and opens search right away. No
        // progress dialog is shown.
        timeEntryHandler.submitNewEntry(apacheId, query, createdBy, createdAt, shift.getId(),
                0,
                -1,
                null,
                false);
        view.showSearch();
    }

    private String formatTime(int fromHour, int fromMin) {

        // Starts from the current moment and replaces only the hour and minute, because the
        // pattern prints only those. For example, (15, 0) gives "03:00 PM" in an English locale.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, fromHour);
        cal.set(Calendar.MINUTE, fromMin);

        return new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(cal.getTime());
    }


    private void onErrorRecords(RealmResults<CrewMemberSearchCache> records) {
        // Recomputes from the store for the current shift. An entry count of exactly 1 picks the
        // singular string, and any other count picks the plural one. When the store has no record
        // for the shift, showRecordsError is used instead.
        if (crewRepository.hasRecord(shift.getId())) {
            int plural = crewRepository.countEntries(shift.getId()) == 1 ? R.string.error_count_singular : R.string.error_count_plural;
            view.showErrorCount(plural, crewRepository.countEntries(shift.getId()));
        } else {
            view.showRecordsError();
        }

    }

    /**
     * Error path of saveCrewMember in onAddToCrew.
     */
    private void onError(Throwable error) {

        view.dismissProgress();
        view.showMessage(ErrorMessages.fromThrowable(error));
    }

    /**
     * Never reads response, which lets onAddAnyway pass null. It ends by re-running refreshDate.
     */
    private void onTimeEntryLoaded(BaseResponse response) {
        view.dismissProgress();
        view.closeDialogs();
        refresh();
    }

    @Override
    public void onAddToCrew(Employee employee) {
        view.showLoading();
        view.showProgress(R.string.please_wait, false);
        // Links the picked employee to the current shift's crew id for the server call.
        CraftsmanCrewRef crewId = new CraftsmanCrewRef();
        crewId.setCrewId(shift.getId());
        crewId.setCraftsmanApacheId(employee.getApacheId());

        // Success goes to onTimeEntryLoaded and failure to onError. Both dismiss the progress
        // dialog shown above.
        timeEntryService
                .saveCrewMember(crewId)
                .subscribe((response) -> CrewDetailPresenter.this.onTimeEntryLoaded(response),
                        (error) -> CrewDetailPresenter.this.onError(error));
    }

    @Override
    public void onAddAnyway(String memberId) {
        // Completes locally through the store and onTimeEntryLoaded, without a server call.
        crewRepository.findCraftsman(memberId, shift.getId());
        onTimeEntryLoaded(null);
    }

    /**
     * This and the accessors below return the presenter itself, typed as one listener interface
     * each.
     */
    CrewSearchListAdapter.AddToCrewListener getCrewSearchListener() {
        return this;
    }

    CrewCraftsmenAdapter.Listener getSignInListener() {
        return this;
    }

    CrewSignInRightNavigationDrawerFragment.RefreshListener getNavigationListener() {
        return this;
    }

    DatePickerDialog.DateSetListener getDatePickerListener() {
        return this;
    }

    DoubleSignInDialog.DoubleSignInListener getDoubleSignInListener() {
        return this;
    }

    SyncErrorDialog.SyncErrorListener getSyncErrorListener() {
        return this;
    }

}
