package com.lorrimex.thetribetalentmanagement.timetracker;

import com.lorrimex.thetribetalentmanagement.utilities.AppHelper;

import dagger.a;

public final class CreateCrewFragmentMembersInjector implements a<CreateCrewFragment> {
  /**
   * Assigns the field directly, so CreateCrewFragment.helper must stay non-private.
   */
  public static void injectAppSettings(CreateCrewFragment instance, AppHelper appSettings) {
    instance.helper = appSettings;
  }
}
