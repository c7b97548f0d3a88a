/*
 * Gives SyncErrorDialog its offline store by assigning the dialog's package-visible
 * errorRepository field directly.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.TimeEntryStore;


public final class SyncErrorDialogMembersInjector {
  public static void injectOfflineStore(SyncErrorDialog instance, TimeEntryStore offlineStore) {
    instance.errorRepository = offlineStore;
  }
}
