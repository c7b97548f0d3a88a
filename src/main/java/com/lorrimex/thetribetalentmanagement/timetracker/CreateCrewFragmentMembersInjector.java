package com.lorrimex.thetribetalentmanagement.timetracker;

import com.lorrimex.thetribetalentmanagement.utilities.AppHelper;


public final class CreateCrewFragmentMembersInjector {
  /**
   * Assigns the field directly, so CreateCrewFragment.appHelper must stay non-private.
   */
  public static void injectAppSettings(CreateCrewFragment instance, AppHelper appSettings) {
    instance.appHelper = appSettings;
  }
}
