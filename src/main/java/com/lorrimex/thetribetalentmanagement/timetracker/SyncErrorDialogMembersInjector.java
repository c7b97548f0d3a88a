package com.lorrimex.thetribetalentmanagement.timetracker;

import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.TimeEntryStore;

import dagger.a;

public final class SyncErrorDialogMembersInjector implements a<SyncErrorDialog> {
  /**
   * The store goes into SyncErrorDialog.errorRepository, which must stay package-visible for this
   * assignment.
   */
  public static void injectOfflineStore(SyncErrorDialog instance, TimeEntryStore offlineStore) {
    instance.errorRepository = offlineStore;
  }
}
