/*
 * Builds time entries for a crew, sends them through ApiRepository and reports the outcome through
 * a single TimeEntryCallback. submitEntry and submitEntryWithNotes both go through sendEntries,
 * which lets the TimeEntryStore build the request. submitNewEntry builds one entry itself, marks
 * it as an acknowledged double sign-in and uses the batch endpoint. Each server response updates
 * the store in handleResult before the callback hears of it.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.crew.detail;

import android.text.TextUtils;

import app.api.ApiRepository;
import app.model.CrewMember2;
import app.model.Shift;
import app.model.TimeEntry;
import app.model.request.TimeEntryList;
import app.site.crewdata.TimesheetResponse;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.TimeEntryStore;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeEntrySubmitter {

    public interface TimeEntryCallback {
        void onSubmitSuccess(TimesheetResponse response);
        void onSubmitFailure(Throwable error);
    }

    public TimeEntrySubmitter(ApiRepository service, TimeEntryCallback callback, TimeEntryStore repository) {
        this.service = service;
        this.callback = callback;
        this.repository = repository;
    }

    public void submitEntry(String apacheId,
                            String query,
                            String queryCreatedBy,
                            Date queryCreatedAt,
                            int crewId,
                            int entryType,
                            boolean badgedEntry) {
        // -1 means no special status.
        sendEntries(apacheId, query, queryCreatedBy, queryCreatedAt, crewId, entryType, -1, null, badgedEntry);
    }

    public void submitNewEntry(String apacheId, String query, String queryCreatedBy, Date queryCreatedAt, int crewId, int entryType, int specialStatus, String notes, boolean badgedEntry) {
        final TimeEntry timeEntry = new TimeEntry();
        // A null or empty apacheId identifies the member by the query fields instead; a non-empty
        // apacheId causes the query fields to be ignored.
        if(TextUtils.isEmpty(apacheId)) {
            timeEntry.setQuery(query);
            timeEntry.setQueryCreatedBy(queryCreatedBy);
            timeEntry.setQueryCreatedAt(queryCreatedAt);
        } else {
            timeEntry.setCraftsmanApacheId(apacheId);
        }
        timeEntry.setCrewId(crewId);
        timeEntry.setEntryTimestamp(new Date());
        // The signer is the logged-in user from the session.
        timeEntry.setSignedByApacheId(ApacheApp.getSessionManager().getUser().getApacheId());
        timeEntry.setEntryType(entryType);
        timeEntry.setNotes(notes);
        timeEntry.setBadgedEntry(badgedEntry);
        // Set unconditionally, so each entry from this method is sent as a confirmed double
        // sign-in.
        timeEntry.setDoubleSignInAck(true);
        // A negative value, such as the -1 used elsewhere, leaves the special status unset.
        if (specialStatus >= 0) {
            timeEntry.setSpecialStatus(specialStatus);
        }

        // Without a network, the entry is neither stored nor queued here, and the callback gets an
        // IOException at once.
        if (AppUtils.isNetworkAvailable(ApacheApp.getInstance())) {
            final ArrayList<TimeEntryList.TimeEntry> timeEntries = new ArrayList<>();
            TimeEntryList timeEntryList = new TimeEntryList();
            timeEntries.add(new TimeEntryList.TimeEntry(timeEntry));
            timeEntryList.setTimeEntries(timeEntries);
            service.saveTimeEntryBatch(timeEntryList).subscribe(this::handleResult, this::handleError);
        } else {
            handleError(new IOException("No network connection"));
        }
    }

    public void submitEntryWithNotes(String apacheId,
                                     String query,
                                     String queryCreatedBy,
                                     Date queryCreatedAt,
                                     int crewId,
                                     int entryType,
                                     String notes,
                                     boolean badgedEntry) {
        sendEntries(apacheId, query, queryCreatedBy, queryCreatedAt, crewId, entryType, -1, notes, badgedEntry);
    }

    public void sendEntries(String apacheId,
                            String query,
                            String queryCreatedBy,
                            Date queryCreatedAt,
                            int crewId,
                            int entryType,
                            int specialStatus,
                            String notes,
                            boolean badgedEntry) {
        // The store builds the request and also receives the callback; a null list means nothing
        // is sent from here.
        TimeEntryList timeEntryList = repository.createCrewRecord(apacheId, query, queryCreatedBy, queryCreatedAt, crewId, entryType, specialStatus, notes, badgedEntry, callback);

        if (timeEntryList != null) {
            service.saveTimeEntry(timeEntryList).subscribe(this::handleResult, this::handleError);
        }
    }

    private void handleResult(TimesheetResponse response) {
        // The store is updated from the response before the callback runs.
        repository.saveEntries(response.getTimeEntries());
        repository.removeTags(response.getCrewMemberHours());
        callback.onSubmitSuccess(response);
    }

    private void handleError(Throwable error) {
        callback.onSubmitFailure(error);
    }

    private ApiRepository service;
    private TimeEntryCallback callback;
    private TimeEntryStore repository;

    /**
     * Both checks must pass: the member is assigned to the shift and already has an entry on it.
     * ScannerActivity uses this to choose between sign-out and a new sign-in.
     */
    boolean isEntryAllowed(CrewMember2 crewMember, Shift shift) {
        return repository.isCraftsmanAssigned(crewMember, shift.getId()) && repository.hasEntryOn(crewMember, shift.getId());
    }
}
