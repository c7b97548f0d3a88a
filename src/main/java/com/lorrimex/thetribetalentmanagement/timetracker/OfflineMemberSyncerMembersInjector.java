package com.lorrimex.thetribetalentmanagement.timetracker;

import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.TimeEntryStore;

import dagger.a;

import e.l.a.b;

/**
 * Writes package-visible fields. OfflineMemberSyncer reads offlineStore right after inject(), so
 * the store must be injected there.
 */
public final class OfflineMemberSyncerMembersInjector implements a<OfflineMemberSyncer> {
  public static void injectEventBus(OfflineMemberSyncer instance, b eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectOfflineStore(OfflineMemberSyncer instance, TimeEntryStore offlineStore) {
    instance.offlineStore = offlineStore;
  }
}
