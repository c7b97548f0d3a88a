package com.lorrimex.thetribetalentmanagement.jobs;

import dagger.a;

import com.lorrimex.thetribetalentmanagement.utilities.AppHelper;

/**
 * Assigns helper directly, so the field must stay visible in this package.
 */
public final class CraftsmenListActivity_MembersInjector implements a<CraftsmenListActivity> {
  public static void injectPreferences(final CraftsmenListActivity instance,
      final AppHelper appPreferences) {
    instance.helper = appPreferences;
  }
}
