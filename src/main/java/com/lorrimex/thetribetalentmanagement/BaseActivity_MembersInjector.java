/*
 * Dagger members injector for BaseActivity that sets its API repository, helper and time-entry
 * store. The providers are called in that order each time injectMembers runs. The helper and store
 * land in fields named appPreferences and timeTrackerSettings, not utils and timeTracker as in the
 * other base injectors.
 */
package com.lorrimex.thetribetalentmanagement;

import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.TimeEntryStore;
import com.lorrimex.thetribetalentmanagement.utilities.AppHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.api.ApiRepository;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<ApiRepository> userServiceProvider;

  private final Provider<AppHelper> utilsProvider;

  private final Provider<TimeEntryStore> timeTrackerProvider;

  public BaseActivity_MembersInjector(Provider<ApiRepository> userServiceProvider, Provider<AppHelper> utilsProvider, Provider<TimeEntryStore> timeTrackerProvider) {
    this.userServiceProvider = userServiceProvider;
    this.utilsProvider = utilsProvider;
    this.timeTrackerProvider = timeTrackerProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectUserService(instance, userServiceProvider.get());
    injectUtilities(instance, utilsProvider.get());
    injectTimeTracker(instance, timeTrackerProvider.get());
  }

    public static void injectUserService(BaseActivity instance, ApiRepository userService) {
        instance.userService = userService;
    }

    /**
     * The parameter is called utils, but the value goes into appPreferences.
     */
    public static void injectUtilities(BaseActivity instance, AppHelper utils) {
        instance.appPreferences = utils;
    }

    /**
     * Stored in timeTrackerSettings, not in a field named timeTracker.
     */
    public static void injectTimeTracker(BaseActivity instance, TimeEntryStore timeTracker) {
        instance.timeTrackerSettings = timeTracker;
    }
}
