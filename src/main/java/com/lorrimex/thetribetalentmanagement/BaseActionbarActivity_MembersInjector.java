/*
 * Dagger members injector that fills a BaseActionbarActivity's event bus, API repository, helper
 * and time-entry store fields. Each provider is asked for a value only when injectMembers runs, in
 * the order bus, repository, helper, store. Each value is written straight to the matching field.
 * The static inject methods each set one field, so a single dependency can be assigned without a
 * provider.
 */
package com.lorrimex.thetribetalentmanagement;

import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.TimeEntryStore;
import com.lorrimex.thetribetalentmanagement.utilities.AppHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.api.ApiRepository;
import com.squareup.otto.Bus;

public final class BaseActionbarActivity_MembersInjector implements MembersInjector<BaseActionbarActivity> {
  private final Provider<Bus> busProvider;

  private final Provider<ApiRepository> userServiceProvider;

  private final Provider<AppHelper> utilsProvider;

  private final Provider<TimeEntryStore> timeTrackerProvider;

  /**
   * Providers are only stored here; nothing is resolved until injectMembers is called.
   */
  public BaseActionbarActivity_MembersInjector(Provider<Bus> busProvider, Provider<ApiRepository> userServiceProvider, Provider<AppHelper> utilsProvider, Provider<TimeEntryStore> timeTrackerProvider) {
    this.busProvider = busProvider;
    this.userServiceProvider = userServiceProvider;
    this.utilsProvider = utilsProvider;
    this.timeTrackerProvider = timeTrackerProvider;
  }

  @Override
  public void injectMembers(BaseActionbarActivity instance) {
    injectEventBus(instance, busProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectUtilities(instance, utilsProvider.get());
    injectTimeTracker(instance, timeTrackerProvider.get());
  }

    public static void injectEventBus(BaseActionbarActivity instance, Bus bus) {
        instance.bus = bus;
    }

    public static void injectUserService(BaseActionbarActivity instance, ApiRepository userService) {
        instance.userService = userService;
    }

    public static void injectUtilities(BaseActionbarActivity instance, AppHelper utils) {
        instance.utils = utils;
    }

    public static void injectTimeTracker(BaseActionbarActivity instance, TimeEntryStore timeTracker) {
        instance.timeTracker = timeTracker;
    }
}
