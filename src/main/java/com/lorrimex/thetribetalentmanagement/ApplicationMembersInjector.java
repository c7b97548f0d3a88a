package com.lorrimex.thetribetalentmanagement;

import com.lorrimex.thetribetalentmanagement.timetracker.NetworkSyncController;

import dagger.a;

public final class ApplicationMembersInjector
    implements a<ApacheApp> {

  /**
   * This is a direct field write, so timeTracker must stay visible to this package.
   */
  public static void injectTimeTracker(
      ApacheApp instance, NetworkSyncController timeTracker) {
    instance.timeTracker = timeTracker;
  }

  }
