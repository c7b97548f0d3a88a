/*
 * Drives the adjustment screen for one crew: it asks the API for the crew's outstanding work days,
 * keeps one selected day, checks the stored shift for errors and entries, and only then fetches
 * that day's craftsman adjustments. resetData starts every refresh, and
 * fetchOutstandingAdjustments hands the reply to handleOutstandingResponse, which picks
 * selectedDate and calls refreshAdjustments. For a day other than today, loadAdjustments calls
 * into TimeEntryStore; handleShiftResponse, the callback given to createSubscription, calls
 * fetchAdjustmentsForDate, and handleCraftsmen renders the list. selectedDate, dates, allSameDay
 * and shift are shared between these callbacks, so the outstanding-days reply must arrive before
 * handleCraftsmen for its save and empty-day checks to use current days. Saving posts one batch
 * and then repeats the outstanding-days fetch.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.adjustment;

import android.app.Activity;
import android.content.Intent;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.models.LoadResult;
import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.TimeEntryStore;
import com.lorrimex.thetribetalentmanagement.utilities.AppPreferences;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;

import app.api.ApiRepository;
import app.model.CraftsmanAdjustment;
import app.model.CrewMember2;
import app.model.CrewMemberSearchCache;
import app.model.PayAdjustment;
import app.model.Shift;
import app.model.request.AdjustmentList;
import app.model.request.CrewIdRequest;
import app.site.crewdata.OutstandingAdjustmentsResponse;
import app.site.crewdata.SuccessResponse;

import io.reactivex.disposables.Disposable;

import io.realm.RealmResults;
import io.realm.RealmChangeListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Loads the outstanding dates for one crew and picks the selected date. It then fetches that day's
 * craftsman adjustments and saves edits. Calls to onChange re-run the validation error display.
 */
public class AdjustmentPresenter implements RealmChangeListener<RealmResults<CrewMemberSearchCache>> {

    /**
     * Shared parser for the API's work-day strings. The pattern has no zone or fraction, and
     * parse(String) stops once the pattern is matched, so any text after the seconds is ignored.
     */
    private static final SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
    /**
     * Used only while the view is refreshing, to show the selected day as zero-padded
     * month/day/year.
     */
    private static final SimpleDateFormat usDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

    private AdjustmentView view;
    private ApiRepository api;
    private TimeEntryStore repository;
    private AppPreferences lastUpdateProvider;
    private Disposable subscription;

    /**
     * Stays 0 when the intent has no crew_data extra. Every store and API call uses this value.
     */
    private int crewId;
    /**
     * Null until an outstanding-days reply or a picked result sets it. onDateSelected changes this
     * same Date object in place rather than replacing it.
     */
    Date selectedDate;
    Shift shift;
    /**
     * Work days from the last outstanding-days reply, in reply order. resetData replaces the list
     * and handleOutstandingResponse clears it again before filling.
     */
    private List<Date> dates;

    /**
     * Starts true so that the first setEditable(false), from resetState, triggers lockEditing.
     */
    boolean editable = true;

    /**
     * Reset to true on every outstanding reply and set false when any outstanding day falls on
     * selectedDate. handleCraftsmen hides save when it is false and passes it to setSubmitEnabled.
     */
    private boolean allSameDay = true;
    /**
     * True when the last reply listed no outstanding days. It is read through isNoOutstanding.
     */
    private boolean noOutstanding = true;

    AdjustmentPresenter(AdjustmentView view, ApiRepository api, Intent intent, AppPreferences lastUpdateProvider, TimeEntryStore repository) {
        this.view = view;
        this.api = api;
        this.lastUpdateProvider = lastUpdateProvider;
        this.repository = repository;

        if (intent.hasExtra("crew_data")) {
            // Read only when the extra exists, so the -1 default comes back only if the extra
            // holds no int.
            crewId = intent.getIntExtra("crew_data", -1);
        }

        // handleShiftResponse is the callback handed to the store. The returned Disposable is
        // released in dispose.
        subscription = this.repository.createSubscription(crewId, this::handleShiftResponse);
        // Calls setDayApproved with the current moment and true for this crew before any date is
        // loaded. loadAdjustments later passes false for the selected day.
        this.repository.setDayApproved(crewId, Calendar.getInstance(Locale.getDefault()).getTime(), true);
    }

    private void fetchOutstandingAdjustments() {
        CrewIdRequest request = new CrewIdRequest();
        request.setCrewId(crewId);

        // Success goes to handleOutstandingResponse and failure to onCrewError.
        api.getOutstandingAdjustmentsDates(request)
                .subscribe(this::handleOutstandingResponse, this::onCrewError);
    }

    private void loadAdjustments() {
        // -1 is the getIntExtra default. In that case the load error is shown and the store is not
        // called.
        if (crewId != -1) {
            repository.setDayApproved(crewId, selectedDate, false);
        } else {
            showLoadError();
        }
    }

    private void fetchAdjustmentsForDate() {
        if (selectedDate == null) {
            return;
        }

        // The API takes the day as yyyy-MM-dd with US digits, whatever the device locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        view.showProgress(R.string.please_wait);

        api.getAdjustmentsForDate(crewId, dateFormat.format(selectedDate))
                .subscribe(this::handleCraftsmen, this::onAdjustmentsLoadError);
    }

    private void resetState() {
        if (view.isRefreshing()) {
            view.stopRefreshing();
        }
        view.clearCraftsmanList();
        view.clearSummary();
        // showShiftTimes dereferences shift, so handleShiftResponse must already have stored one.
        showShiftTimes();
        setEditable(false);
    }

    private void refreshAdjustments() {
        // For today no store call is made, and the "no adjustments" message is shown with the list
        // hidden.
        if (AppUtils.isToday(selectedDate)) {
            view.hideProgress();
            view.hideList();
            view.showMessage(R.string.no_adjustments_found);
        } else {
            loadAdjustments();
        }
    }

    private void showLastSync() {
        Date date = lastUpdateProvider.getLastSyncTime(crewId);
        // Nothing is shown when the preferences hold no sync time for this crew.
        if (date != null) {
            // 12-hour clock with AM/PM; for example, 14:05 shows as 02:05 PM.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
            view.showLastSync(dateFormat.format(date));
        }
    }

    private void showShiftTimes() {
        int startHour = shift.getShiftStartHour();
        int endHour = shift.getShiftEndHour();
        int startMin = shift.getShiftStartMinute();
        int endMin = shift.getShiftEndMinute();
        view.showShiftRange(formatTime(startHour, startMin), formatTime(endHour, endMin));
    }

    private void showLoadError() {
        view.hideProgress();
        view.showMessage(R.string.adjustment_load_error);
    }

    private void showValidationErrors() {
        if (repository.hasRecord(crewId)) {
            view.showErrors();
            int count = repository.countEntries(crewId);
            // Only a count of exactly 1 picks the singular string; 0 and 2 or more take the
            // plural.
            view.showErrorCount(count == 1 ? R.string.error_count_singular : R.string.error_count_plural, count);
        } else {
            view.hideErrors();
        }
    }

    void setEditable(boolean editable) {
        // lockEditing and unlockEditing fire only on a change of state. When editable is true,
        // setEditable(false) calls lockEditing, but a second setEditable(false) only repeats
        // setEditing(false).
        if (!editable && this.editable) {
            view.lockEditing();
        }
        if (editable && !this.editable) {
            view.unlockEditing();
        }

        view.setEditing(editable);
        this.editable = editable;
    }

    public int getCrewId() {
        return crewId;
    }

    public List<Date> getDates() {
        return dates;
    }

    Date getSelectedDate() {
        // Falls back to a new Date for the current moment while nothing is selected, without
        // storing it.
        return selectedDate == null ? new Date() : selectedDate;
    }

    public boolean isNoOutstanding() {
        return noOutstanding;
    }

    public void dispose() {
        // Disposes only the store subscription created in the constructor. Once it is disposed,
        // further calls do nothing.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    void reload() {
        resetData();
        view.hideSaveButton();
    }

    void resetData() {
        // A new list each time, so a list returned earlier by getDates keeps the old days.
        dates = new ArrayList<>();
        view.showProgress(R.string.please_wait);
        view.clearList();
        fetchOutstandingAdjustments();
        // The sync time is shown at once, before the reply arrives.
        showLastSync();
    }

    public void onStart() {
        // resetState needs shift to be set and also turns editing off before the data reload
        // starts.
        resetState();
        resetData();
    }

    private void handleOutstandingResponse(OutstandingAdjustmentsResponse response) {
        allSameDay = true;
        dates.clear();

        if (response.getOutstandingAdjustments() != null && response.getOutstandingAdjustments().size() > 0) {
            noOutstanding = false;

            // The first outstanding day is adopted only while nothing is selected, so a selection
            // survives reloads.
            if (selectedDate == null) {
                selectedDate = parseIsoDate(response.getOutstandingAdjustments().get(0).getWorkDay());
            }

            for (OutstandingAdjustmentsResponse.AdjustmentDay day : response.getOutstandingAdjustments()) {
                // parseIsoDate returns null for a string it cannot parse, and that null is added
                // to dates as well.
                Date date = parseIsoDate(day.getWorkDay());
                if (AppUtils.isSameDay(date, selectedDate)) {
                    allSameDay = false;
                }

                dates.add(date);
            }
        } else {
            noOutstanding = true;

            // With nothing outstanding and nothing selected, the selection becomes today, which
            // refreshAdjustments then handles without a store call.
            if (selectedDate == null) {
                selectedDate = new Date();
            }
        }

        view.resetListState();
        refreshAdjustments();

        if (AppUtils.isToday(selectedDate)) {
            view.showEmptyState();
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            view.showSelectedDate(dateFormat.format(selectedDate));
        }

        // Runs after refreshAdjustments, so during a pull-to-refresh the header date reflects the
        // day just chosen.
        if (view.isRefreshing()) {
            if (selectedDate != null) {
                view.showDate(usDateFormat.format(selectedDate));
            } else {
                view.clearTimeRange();
            }
        }
    }

    private void onSaveError(Throwable throwable) {
        view.hideProgress();
        view.hideList();
        view.showSaveError(R.string.adjustment_save_error);
    }

    private void onAdjustmentsLoadError(Throwable throwable) {
        view.hideProgress();
        view.hideList();
        view.showMessage(R.string.no_adjustments_found);

        boolean handled = false;

        // An HttpException whose response() has code() equal to 200 leaves only the "no adjustments found" message.
        // Every other throwable replaces it with the load error.
        if (throwable instanceof HttpException) {
            Response response = ((HttpException) throwable).response();
            if (response != null && response.code() == 200) {
                handled = true;
            }
        }

        if (!handled) {
            view.showMessage(R.string.adjustment_load_error);
        }
    }

    long[] getAdjustmentIds() {
        return repository.getEntryIds(crewId);
    }

    private void onCrewError(Throwable throwable) {
        view.hideProgress();
        view.hideList();
        view.showMessage(R.string.adjustment_load_error);
    }

    void setListening(boolean listen) {
        // Does nothing when the store holds no record for this crew. With a record, true registers
        // this presenter so that onChange re-runs showValidationErrors, and false calls removeDay.
        if (repository.hasRecord(crewId)) {
            if (listen) {
                repository.registerEntryListener(crewId, this);
            } else {
                repository.removeDay(crewId);
            }
        }
    }

    private String formatTime(int hour, int minute) {
        // The calendar keeps today's date and the current seconds; only the hour and minute are
        // replaced before formatting.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);

        // The default locale decides the AM/PM markers; for example, formatTime(14, 5) gives 02:05
        // PM under an English locale.
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        return timeFormat.format(calendar.getTime());
    }

    private Date parseIsoDate(String dateString) {
        try {
            return isoDateTimeFormat.parse(dateString);
        } catch (ParseException e) {
            return null;
        }
    }

    private void handleShiftResponse(LoadResult response) {
        // A null response or a null result shows the load error instead.
        if (response != null && response.getResult() != null) {
            // Stored before any check so that showShiftTimes and getCreatedOnMillis can read it.
            shift = response.getResult();
            view.clearErrors();
            showValidationErrors();
            showLastSync();
            // Any shift error blocks the date fetch and leaves the resolve-errors message showing.
            if (response.getResult().getErrors() != null && response.getResult().getErrors().size() > 0) {
                view.showMessage(R.string.please_resolve_errors_before_making_adjustments);
                view.hideProgress();
            } else {
                boolean hasAdjustments = false;
                // The loop stops at the first member with at least one entry.
                for (CrewMember2 member : response.getResult().getMembers()) {
                    if (member.getEntries() != null && member.getEntries().size() > 0) {
                        hasAdjustments = true;
                        break;
                    }
                }

                if (!hasAdjustments) {
                    view.showMessage(R.string.no_adjustments_found);
                    view.hideProgress();
                    return;
                }

                fetchAdjustmentsForDate();
            }

        } else {
            showLoadError();
        }
    }

    private void handleCraftsmen(List<CraftsmanAdjustment> response) {
        view.clearErrors();
        view.hideProgress();
        view.clearAdjustments();

        // Save is hidden when an outstanding day matched selectedDate and enabled otherwise.
        if (!allSameDay) {
            view.hideSave();
        } else {
            view.enableSave();
        }

        // For each adjustment the view currently returns, the first fresh entry with the same
        // craftsman id, compared ignoring case, takes its overtime and standard time. Values held
        // by the view therefore replace the server's values.
        for (CraftsmanAdjustment existing : view.getAdjustments()) {
            for (CraftsmanAdjustment member : response) {
                if (existing.getCraftsmanApacheId().equalsIgnoreCase(member.getCraftsmanApacheId())) {
                    member.setOvertime(existing.getOvertime());
                    member.setStandardTime(existing.getStandardTime());
                    break;
                }
            }
        }

        view.setSubmitEnabled(allSameDay);
        view.clearSelection();

        // Only the first note of the first craftsman that has any notes is sent to the view.
        for (CraftsmanAdjustment adjustment : response) {
            if (adjustment.getNotes() != null && adjustment.getNotes().size() > 0) {
                view.setNote(adjustment.getNotes().get(0).getNote());
                break;
            }
        }

        // Sorted in place after merging, so the view receives the list in last-name order.
        Collections.sort(response, new CraftsmanLastNameComparator());
        view.showAdjustments(response);

        boolean hasSelectedDate = false;
        for (Date date : dates) {
            if (AppUtils.isSameDay(date, selectedDate)) {
                hasSelectedDate = true;
                break;
            }
        }

        // A day that is not outstanding counts as empty unless some craftsman has reasons or hours
        boolean emptyDay = !hasSelectedDate;

        // Example: with no outstanding days and one craftsman showing 0.0 hours and no reasons,
        // emptyDay stays true and the message is shown above the list.
        if (emptyDay) {
            for (CraftsmanAdjustment adjustment : response) {
                if ((adjustment.getReasons() != null && adjustment.getReasons().size() > 0) || adjustment.getTotalHoursWorked() > 0.0) {
                    emptyDay = false;
                    break;
                }
            }
        }

        if (emptyDay) {
            view.showMessage(R.string.no_adjustments_found);
        }
    }

    long getCreatedOnMillis() {
        // Needs shift to have been set by handleShiftResponse.
        return shift.getCreatedOnMillis();
    }

    void onDateSelected(int month, int day, int year) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from 0, so month 0 is January. The milliseconds keep the current
        // clock value.
        calendar.set(year, month, day, 0, 0, 0);

        // Mutates the existing Date, so selectedDate must be non-null here, and any holder of the
        // same object sees the new day.
        selectedDate.setTime(calendar.getTimeInMillis());

        if (AppUtils.isToday(selectedDate)) {
            view.showEmptyState();
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            view.showSelectedDate(dateFormat.format(selectedDate));
        }
        view.hideList();
        resetData();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10001 with RESULT_OK carries the day chosen in PreviousAdjustmentActivity under
        // start_date. A cancelled pick leaves the selection as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
            this.selectedDate = (Date) data.getSerializableExtra("start_date");
            view.clearSelection();
            resetData();
        } else if (requestCode == 10003) {
            resetData();
        }
    }

    void saveAdjustments(List<PayAdjustment> adjustments, String note) {
        // An empty list sends nothing and leaves the progress and save state untouched.
        if (adjustments.size() > 0) {
            ArrayList<PayAdjustment> adjustmentsCopy = new ArrayList<>();
            for (PayAdjustment adjustment : adjustments) {
                // Only entries whose time type is 1 get the note. The note is set on the caller's
                // objects before they are copied.
                if (adjustment.getTimeType() == 1) {
                    adjustment.setNote(note);
                }
                adjustmentsCopy.add(adjustment.copy());
            }

            view.showProgress(R.string.please_wait);

            AdjustmentList adjustmentList = new AdjustmentList();
            adjustmentList.setAdjustments(adjustmentsCopy);

            api.saveAdjustedTimeBatch(adjustmentList).subscribe(this::onAdjustmentsSaved, this::onSaveError);
            // Runs right after subscribe returns, not from the success callback.
            view.enableSave();
        }
    }

    private void onAdjustmentsSaved(SuccessResponse response) {
        // Only the outstanding-days fetch repeats; resetData is not called, so the list and
        // last-sync text are not cleared first.
        fetchOutstandingAdjustments();
    }

    @Override
    public void onChange(RealmResults<CrewMemberSearchCache> objects) {
        showValidationErrors();
    }
}
