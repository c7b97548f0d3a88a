/*
 * Fills OfflineMemberSyncer's bus and offline store by assigning its package-visible fields; the
 * syncer's constructor reads the store right after injecting.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.TimeEntryStore;


import com.squareup.otto.Bus;

public final class OfflineMemberSyncerMembersInjector {
  public static void injectEventBus(OfflineMemberSyncer instance, Bus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectOfflineStore(OfflineMemberSyncer instance, TimeEntryStore offlineStore) {
    instance.offlineStore = offlineStore;
  }
}
