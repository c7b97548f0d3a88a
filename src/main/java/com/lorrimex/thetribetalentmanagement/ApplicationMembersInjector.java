/*
 * Dagger members injector for ApacheApp: each injectMembers call takes one NetworkSyncController
 * from the provider and writes it into the app's timeTracker field through the static
 * injectTimeTracker, which can also be called directly with an instance in hand.
 */
package com.lorrimex.thetribetalentmanagement;

import com.lorrimex.thetribetalentmanagement.timetracker.NetworkSyncController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplicationMembersInjector
    implements MembersInjector<ApacheApp> {
  private final Provider<NetworkSyncController> timeTrackerProvider;

  public ApplicationMembersInjector(Provider<NetworkSyncController> timeTrackerProvider) {
    this.timeTrackerProvider = timeTrackerProvider;
  }

  @Override
  public void injectMembers(ApacheApp instance) {
    injectTimeTracker(instance, timeTrackerProvider.get());
  }

  public static void injectTimeTracker(
      ApacheApp instance, NetworkSyncController timeTracker) {
    instance.timeTracker = timeTracker;
  }

  }
