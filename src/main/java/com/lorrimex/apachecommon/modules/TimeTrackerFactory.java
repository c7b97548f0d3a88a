/*
 * Builds a NetworkSyncController on each get by taking an ApiRepository, a TimeEntryStore and a
 * Bus from their providers and passing them to TimeTrackerModule.provideTimeTracker. The providers
 * are called afresh on every get, so whether the controller shares a repository, store or bus with
 * other objects depends on how those providers are scoped. A null controller throws instead of
 * being returned.
 */
package com.lorrimex.apachecommon.modules;

import com.lorrimex.thetribetalentmanagement.timetracker.NetworkSyncController;
import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.TimeEntryStore;

import app.api.ApiRepository;

import com.squareup.otto.Bus;
import javax.inject.Provider;

public final class TimeTrackerFactory implements dagger.internal.Factory<NetworkSyncController> {
  private final TimeTrackerModule module;

  private final Provider<ApiRepository> apiServiceProvider;

  /**
   * Supplies the TimeEntryStore that the module receives under the name timeTracker.
   */
  private final Provider<TimeEntryStore> presenterProvider;

  private final Provider<Bus> busProvider;

  public TimeTrackerFactory(TimeTrackerModule module,
      Provider<ApiRepository> apiServiceProvider, Provider<TimeEntryStore> presenterProvider,
      Provider<Bus> busProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.presenterProvider = presenterProvider;
    this.busProvider = busProvider;
  }

  @Override
  public NetworkSyncController get() {
    // Providers are resolved in the order api, store, bus on every call; this factory keeps no
    // instance.
    return proxyProvideTimeTracker(module, apiServiceProvider.get(), presenterProvider.get(), busProvider.get());
  }

  public static TimeTrackerFactory create(TimeTrackerModule module,
      Provider<ApiRepository> apiServiceProvider, Provider<TimeEntryStore> presenterProvider,
      Provider<Bus> busProvider) {
    return new TimeTrackerFactory(module, apiServiceProvider, presenterProvider, busProvider);
  }

  /**
   * Static path that takes ready-made dependencies instead of providers; it throws if the module
   * returns null.
   */
  public static NetworkSyncController proxyProvideTimeTracker(TimeTrackerModule instance,
      ApiRepository apiService, TimeEntryStore timeTracker, Bus bus) {
    NetworkSyncController controller = instance.provideTimeTracker(apiService, timeTracker, bus);
    dagger.internal.Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
    return controller;
  }
}
