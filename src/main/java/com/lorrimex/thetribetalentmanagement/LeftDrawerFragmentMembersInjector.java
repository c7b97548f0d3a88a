package com.lorrimex.thetribetalentmanagement;

import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.TimeEntryStore;

import dagger.a;

public final class LeftDrawerFragmentMembersInjector
    implements a<LeftDrawerFragment> {

  /**
   * This is a direct field write, so presenter must stay visible to this package.
   */
  public static void injectPresenter(LeftDrawerFragment instance, TimeEntryStore presenter) {
    instance.presenter = presenter;
  }

  }
