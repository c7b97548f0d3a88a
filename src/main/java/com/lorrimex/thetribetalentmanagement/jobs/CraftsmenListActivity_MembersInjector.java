/*
 * Supplies a CraftsmenListActivity with its AppHelper. injectMembers takes one instance from the
 * held provider on each call and passes it to the static injectPreferences, which writes it into
 * the activity's helper field.
 */
package com.lorrimex.thetribetalentmanagement.jobs;

import dagger.MembersInjector;

import com.lorrimex.thetribetalentmanagement.utilities.AppHelper;

public final class CraftsmenListActivity_MembersInjector implements MembersInjector<CraftsmenListActivity> {
  private final javax.inject.Provider<AppHelper> helperProvider;

  public CraftsmenListActivity_MembersInjector(javax.inject.Provider<AppHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public void injectMembers(CraftsmenListActivity instance) {
    injectPreferences(instance, helperProvider.get());
  }

  public static void injectPreferences(final CraftsmenListActivity instance,
      final AppHelper appPreferences) {
    instance.helper = appPreferences;
  }
}
