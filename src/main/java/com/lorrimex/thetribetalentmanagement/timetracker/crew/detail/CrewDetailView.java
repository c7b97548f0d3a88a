/*
 * Lists the calls the crew detail presenter makes on its screen, to show shift data, dialogs,
 * progress and errors. Its boolean queries decide which branch the presenter takes.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.crew.detail;

import app.model.CrewMember2;
import app.model.Shift;
import app.model.TimeEntry;
import app.site.crewdata.TimesheetResponse;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

interface CrewDetailView {

    void showLoading();

    void showToday();

    void showNoSyncTime();

    void clearErrorState();

    void showCraftsmanError();

    void showErrorBanner();

    void showNotToday();

    /**
     * Read only on an initial bind of an empty crew, to choose between the two empty-state
     * messages.
     */
    boolean hasNoTimeEntries();

    boolean isEmptyCrew();

    /**
     * plural is a string resource id that the presenter chose from count.
     */
    void showErrorCount(int plural, int count);

    void showErrorDialog(int title, int message, boolean isCancelable);

    /**
     * resid is a string resource id. Every call in the presenter passes false for isCancelable.
     */
    void showProgress(int resid, boolean isCancelable);

    void showMessage(String message);

    void showEntryDialog(String itemApacheID, String itemUrl, String itemName, Shift shift);

    /**
     * apacheID is "" for members not yet synced with the server.
     */
    void showCraftsmanDialog(String imageUrl, String timestamp, String name, String apacheID);

    void showEntryDetails(String image, String name, String apacheId, String query, String errorMessage);

    void showTimeEntry(String name, String apacheId, String query, String createdBy, Date createdAt, int crewId2, boolean disableAutoCorrection);

    void showShiftDate(Date time);

    void showCrewMembers(io.realm.RealmList<CrewMember2> members);

    /**
     * The presenter always passes true for reconfigure, along with its selected calendar.
     */
    void showDatePicker(boolean reconfigure, Calendar calendar);

    void showSelectedMembers(long[] ids);

    void hideFetching();

    void hideDialogs();

    void showHours(List<TimeEntry> timeEntrys, List<TimesheetResponse.CrewMemberHours> crewMemberHours);

    void showError(String error);

    void showSearchResults(io.realm.RealmList<CrewMember2> items);

    void setSignedIn(boolean isSignedIn);

    void setEditable(boolean editable);

    void resetCrewState();

    void showProgressSpinner();

    void dismissProgress();

    void showTime(String timestamp);

    void setTimeVisible(boolean visible);

    void showRecordsError();

    void showShiftHoursText(String hours);

    void setRefreshing(boolean refreshing);

    void showDateLabel();

    void hideDateLabel();

    void setLoading(boolean loading);

    void showMessageRes(int resid);

    void setCompleted(boolean completed);

    void clearEntries();

    void hideKeyboard();

    void showDate(String date);

    void showSearch();

    void showEmptyState();

    void showRefresh();

    /**
     * Decides whether a disallowed stopwatch click opens the entry dialog or submits straight
     * away.
     */
    boolean isSearchOpen();

    void refreshList();

    void updateTotals();

    void closeDialogs();

    void showPendingSync();

    /** True while the screen is shown; the crew sign-in fragment answers as a Fragment does. */
    boolean isVisible();
}
