/*
 * Writes an ApiRepository and a TimeEntryStore straight into the api and offlineStore fields of a
 * given OfflineTimeEntrySyncer, one static method each.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.TimeEntryStore;


import app.api.ApiRepository;

public final class ControllerMembersInjector {

    public static void injectTimeProvider(OfflineTimeEntrySyncer instance, ApiRepository api) {
        instance.api = api;
    }

    public static void injectErrorRepository(OfflineTimeEntrySyncer instance, TimeEntryStore manager) {
        instance.offlineStore = manager;
    }
}
