/*
 * Dagger members injector that fills a BaseFragment's event bus, API repository, helper and
 * time-entry store fields. AttendanceFragment and other subclasses later read these fields, for
 * example through getUserService. injectMembers asks each provider for a value in the order bus,
 * repository, helper, store, and assigns it. The static methods set one field each without a
 * provider.
 */
package com.lorrimex.thetribetalentmanagement;

import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.TimeEntryStore;
import com.lorrimex.thetribetalentmanagement.utilities.AppHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.api.ApiRepository;
import com.squareup.otto.Bus;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<ApiRepository> userServiceProvider;

  private final Provider<AppHelper> utilsProvider;

  private final Provider<TimeEntryStore> timeTrackerProvider;

  /**
   * Only stores the providers; values are fetched later, once per injectMembers call.
   */
  public BaseFragment_MembersInjector(Provider<Bus> busProvider, Provider<ApiRepository> userServiceProvider, Provider<AppHelper> utilsProvider, Provider<TimeEntryStore> timeTrackerProvider) {
    this.busProvider = busProvider;
    this.userServiceProvider = userServiceProvider;
    this.utilsProvider = utilsProvider;
    this.timeTrackerProvider = timeTrackerProvider;
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectEventBus(instance, busProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectUtilities(instance, utilsProvider.get());
    injectTimeTracker(instance, timeTrackerProvider.get());
  }

    public static void injectEventBus(BaseFragment instance, Bus bus) {
        instance.bus = bus;
    }

    public static void injectUserService(BaseFragment instance, ApiRepository userService) {
        instance.userService = userService;
    }

    public static void injectUtilities(BaseFragment instance, AppHelper utils) {
        instance.utils = utils;
    }

    public static void injectTimeTracker(BaseFragment instance, TimeEntryStore timeTracker) {
        instance.timeTracker = timeTracker;
    }
}
