/*
 * Creates objects with plain constructors, each call returning a new instance.
 * provideTrackerPresenter returns a RealmCrewRepository over the given ApiRepository as the
 * TimeEntryStore. provideTimeTracker joins the repository, store and bus into a
 * NetworkSyncController. Sharing one Bus or store between consumers depends on how callers cache
 * these results.
 */
package com.lorrimex.apachecommon.modules;

import com.lorrimex.thetribetalentmanagement.timetracker.NetworkSyncController;
import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.RealmCrewRepository;
import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.TimeEntryStore;
import com.lorrimex.thetribetalentmanagement.utilities.AppHelper;

import app.api.ApiRepository;

import com.squareup.otto.Bus;

public class TimeTrackerModule {

    /**
     * Every call creates a new Bus, so objects subscribed to one instance never receive events
     * posted to another.
     */
    public Bus provideBus() {
        return new Bus();
    }

    public AppHelper provideHelper() {
        return new AppHelper();
    }

    public TimeEntryStore provideTrackerPresenter(ApiRepository apiService) {
        return new RealmCrewRepository(apiService);
    }

    public NetworkSyncController provideTimeTracker(ApiRepository apiService, TimeEntryStore timeTracker, Bus bus) {
        return new NetworkSyncController(apiService, timeTracker, bus);
    }
}
