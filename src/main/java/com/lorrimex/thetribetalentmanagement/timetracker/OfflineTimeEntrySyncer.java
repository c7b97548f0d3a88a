/*
 * Sends all offline time entries to the server in one batch and merges the reply into the offline
 * store. sync guards itself with the session manager's syncing flag, sets the flag for the request
 * and clears it on every exit path. The listener hears false when the sync is skipped, when there
 * is nothing to send or on error, and true only after the store has been updated.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.TimeEntryStore;

import app.api.ApiRepository;
import app.model.request.TimeEntryList;
import app.site.crewdata.TimesheetResponse;

import timber.log.Timber;
public class OfflineTimeEntrySyncer {
    ApiRepository api;
    TimeEntryStore offlineStore;
    private ResultListener callback;

    public OfflineTimeEntrySyncer(ResultListener callback) {
        // Injection supplies api and offlineStore, which sync uses.
        ApacheApp.getInstance().getAppComponent().injectOfflineTimeEntrySyncer(this);
        this.callback = callback;
    }

    public void sync() {
        if (ApacheApp.getSessionManager().isSyncingOfflineEntries()) {
            callback.onFinished(false);
            Timber.d("Sync in progress, skipping offline sync");
            return;
        }
        ApacheApp.getSessionManager().setSyncingOfflineEntries(true);
        Timber.d("Syncing offline time entries");
        TimeEntryList offlineContent = offlineStore.getCurrentCrew();

        // A null crew list means nothing is pending, so no request is made.
        if (offlineContent != null) {
            this.api.saveTimeEntryBatch(offlineContent).subscribe(timesheetResponse -> {
                onSyncSuccess(timesheetResponse);
            }, error -> {
                onSyncError(error);
            });
        } else {
            Timber.d("No offline content found. Returning");
            callback.onFinished(false);
            // The listener runs before the flag is cleared, here and in both result handlers, so
            // work it starts synchronously still sees a sync in progress.
            ApacheApp.getSessionManager().setSyncingOfflineEntries(false);
        }
    }

    private void onSyncError(Throwable error) {
        Timber.d(error, "Could not sync time entries");
        callback.onFinished(false);
        ApacheApp.getSessionManager().setSyncingOfflineEntries(false);
    }

    private void onSyncSuccess(TimesheetResponse timesheetResponse) {
        Timber.d("Time entries synced with server. Removing synced entries.");
        // Each crew with an entry the server took is now synced; the crew screen shows this time.
        for (app.model.TimeEntry entry : timesheetResponse.getTimeEntries()) {
            ApacheApp.getSessionManager().saveLastSyncTime(entry.getCrewId());
        }

        // Accepted entries are stored along with the server's error list, and then tags for the
        // returned crew member hours are removed.
        offlineStore.saveEntriesWithTags(timesheetResponse.getTimeEntries(), timesheetResponse.getErrors());
        offlineStore.removeTags(timesheetResponse.getCrewMemberHours());

        Timber.d("Notifying listener");
        callback.onFinished(true);
        ApacheApp.getSessionManager().setSyncingOfflineEntries(false);

    }

    public interface ResultListener {
        void onFinished(boolean successfulSync);
    }


}
