/*
 * Uploads crew members stored offline, one per round. Each member is searched on the server by
 * name, a single match is added to the member's crew, and the offline store is updated before the
 * next round. Rounds chain by calling sync again from each async callback. The session manager's
 * syncing flag is set during a request and cleared just before re-entry, so the guard lets the
 * next round in. The listener's onFinished fires when the list runs out, when a search fails, or
 * when the flag is already held.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.dummy.DummyItem;
import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.TimeEntryStore;

import app.api.ApiRepository;
import app.model.CrewMember2;
import app.model.Employee;
import app.model.request.CraftsmanCrewRef;
import app.model.request.QueryRequest;
import app.site.crewdata.BaseResponse;
import app.site.crewdata.UserSearchResponse;

import com.squareup.otto.Bus;

import java.util.List;

import retrofit2.HttpException;

import timber.log.Timber;
public class OfflineMemberSyncer {
    TimeEntryStore offlineStore;
    Bus eventBus;
    private OnFinishedListener callback;
    private ApiRepository api;
    private Employee user;
    private CrewMember2 currentMember;
    private List<CrewMember2> offlineMembers;

    public OfflineMemberSyncer(ApiRepository api, OnFinishedListener callback) {
        // Injection must come first: it sets offlineStore and eventBus, and the constructor reads
        // the store right after.
        ApacheApp.getInstance().getAppComponent().injectOfflineMemberSyncer(this);
        this.api = api;
        this.callback = callback;
        offlineMembers = offlineStore.getAllCraftsmen();
    }

    private void handleSearchError(Throwable t) {
        Timber.e(t, "Could not search user");

        // A search failure ends the whole run, and members not yet taken stay unsynced for this
        // run.
        ApacheApp.getSessionManager().setSyncingOfflineEntries(false);
        callback.onFinished();
    }

    public void sync() {
        if (ApacheApp.getSessionManager().isSyncingOfflineEntries()) {
            callback.onFinished();
            Timber.d("Sync in progress, skipping offline sync for members");
            return;
        }

        Timber.d("Syncing %d offline members.", offlineMembers.size());
        ApacheApp.getSessionManager().setSyncingOfflineEntries(true);

        if (offlineMembers != null && offlineMembers.size() > 0) {
            // Members are taken from the end of the list, so the last stored member is synced
            // first and each round shrinks the list by one.
            currentMember = offlineMembers.remove(offlineMembers.size() - 1);
            Timber.d("Syncing %s", currentMember.getName());

            QueryRequest request = new QueryRequest(currentMember.getName());

            this.api.searchUsers(request).subscribe(response -> onUserSearched(response),
                    error -> handleSearchError(error));

        } else {
            ApacheApp.getSessionManager().setSyncingOfflineEntries(false);
            callback.onFinished();
        }
    }

    private void onUserSearched(UserSearchResponse response) {
        // The outcome follows the match count: one user is added to the crew, zero records 0 and
        // several record 1 through updateCraftsmanHours, and then the next member is tried.
        if (response.getUsers().length == 1) {
            Timber.d("User searched successfully, adding to crew");
            user = response.getUsers()[0];
            addMemberToCrew(user, currentMember.getCrewId());
        } else if (response.getUsers().length == 0) {
            offlineStore.updateCraftsmanHours(currentMember, 0);
            ApacheApp.getSessionManager().setSyncingOfflineEntries(false);
            sync();
        } else {
            offlineStore.updateCraftsmanHours(currentMember, 1);
            ApacheApp.getSessionManager().setSyncingOfflineEntries(false);
            sync();
        }
    }

    private void addMemberToCrew(Employee employee, int crewId) {
        CraftsmanCrewRef ref = new CraftsmanCrewRef();
        ref.setCrewId(crewId);
        ref.setCraftsmanApacheId(employee.getApacheId());
        this.api.saveCrewMember(ref).subscribe(response -> onCrewMemberAdded(response),
                error -> handleAddError(error));
    }

    private void onCrewMemberAdded(BaseResponse response) {
        // This relies on user and currentMember still holding this round's values, which holds
        // because only one request is in flight at a time.
        offlineStore.updateStatus(user.getApacheId(), currentMember.getCompoundKey());
        eventBus.post(new DummyItem());
        ApacheApp.getSessionManager().setSyncingOfflineEntries(false);
        sync();
    }

    private void handleAddError(Throwable t) {
        Timber.e(t, "Could not add crew member");
        try {
            // 409: the member is already in the crew
            if (t instanceof HttpException && ((HttpException) t).response().code() == 409) {
                offlineStore.saveCraftsman(currentMember);
                eventBus.post(new DummyItem());
            }
        } finally {
            // Any add failure, conflict or not, moves on to the next member instead of stopping
            // the loop.
            ApacheApp.getSessionManager().setSyncingOfflineEntries(false);
            sync();
        }


    }

    public interface OnFinishedListener {
        void onFinished();

    }
}
