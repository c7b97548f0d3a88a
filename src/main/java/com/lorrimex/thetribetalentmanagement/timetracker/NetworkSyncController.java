/*
 * Runs offline-data syncing whenever the device gains a network, chaining two syncers. When the
 * offline store reports a pending sync, OfflineMemberSyncer runs first and its onFinished callback
 * starts OfflineTimeEntrySyncer; otherwise the time-entry syncer runs alone. Each run creates
 * fresh syncers with this controller as their listener, and both syncers check and set the session
 * manager's syncing flag. Whatever the time-entry outcome, the chain ends with a DummyItem posted
 * on the bus.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.dummy.DummyItem;
import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.TimeEntryStore;

import app.api.ApiRepository;

import com.squareup.otto.Bus;

public class NetworkSyncController implements OfflineMemberSyncer.OnFinishedListener,
                                              OfflineTimeEntrySyncer.ResultListener {

    private ApiRepository workRepository;
    private TimeEntryStore offlineStore;
    private Bus eventBus;

    public NetworkSyncController(ApiRepository workRepository, TimeEntryStore offlineStore, Bus eventBus) {
        this.workRepository = workRepository;
        this.offlineStore = offlineStore;
        this.eventBus = eventBus;
    }

    private void syncOfflineMembers() {
        new OfflineMemberSyncer(workRepository, this).sync();
    }

    private void syncOfflineTimeEntries() {
        new OfflineTimeEntrySyncer(this).sync();
    }

    @Override
    public void onFinished() {
        syncOfflineTimeEntries();
    }

    /**
     * Each call registers another callback with the system service, and each callback starts its
     * own sync chain.
     */
    public void watchConnectivity() {
        // Syncs pending offline data whenever a network becomes available
        ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                workRepository.startClearSession();
                // startClearSession is called first either way, and syncing goes on only while the
                // session has not expired.
                if (!ApacheApp.getSessionManager().isSessionExpired()) {
                    // The sync start is posted to the main looper rather than run on the thread
                    // that delivers the callback.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (offlineStore.isSyncPending()) {
                            syncOfflineMembers();
                        } else {
                            syncOfflineTimeEntries();
                        }
                    });

                }
            }

            @Override
            public void onLost(Network network) {
            }
        };

        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        ConnectivityManager connectivityManager = (ConnectivityManager) ApacheApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivityManager.registerNetworkCallback(builder.build(), networkCallback);
    }

    @Override
    public void onFinished(boolean success) {
        // The success flag is ignored, so bus listeners get the same event after skipped, failed
        // and successful syncs.
        eventBus.post(new DummyItem());
    }
}
