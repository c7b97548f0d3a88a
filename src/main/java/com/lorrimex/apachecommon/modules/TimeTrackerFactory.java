package com.lorrimex.apachecommon.modules;

import com.lorrimex.thetribetalentmanagement.timetracker.NetworkSyncController;
import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.TimeEntryStore;

import app.api.ApiRepository;

import e.l.a.b;
import h.a.a;

/**
 * Dependencies are taken from their providers at each get(), not at construction. They are
 * therefore resolved lazily, and each call may receive new instances unless those providers cache.
 */
public final class TimeTrackerFactory implements dagger.b.b<NetworkSyncController> {
  private final TimeTrackerModule module;

  private final a<ApiRepository> apiServiceProvider;

  private final a<TimeEntryStore> presenterProvider;

  private final a<b> busProvider;

  public TimeTrackerFactory(TimeTrackerModule module,
      a<ApiRepository> apiServiceProvider, a<TimeEntryStore> presenterProvider,
      a<b> busProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.presenterProvider = presenterProvider;
    this.busProvider = busProvider;
  }

  @Override
  public NetworkSyncController get() {
    // Arguments must follow provideTimeTracker's order: repository, store, then bus.
    return proxyProvideTimeTracker(module, apiServiceProvider.get(), presenterProvider.get(), busProvider.get());
  }

  public static TimeTrackerFactory create(TimeTrackerModule module,
      a<ApiRepository> apiServiceProvider, a<TimeEntryStore> presenterProvider,
      a<b> busProvider) {
    return new TimeTrackerFactory(module, apiServiceProvider, presenterProvider, busProvider);
  }

  /**
   * Static entry point, so a caller can build the controller without creating a factory.
   */
  public static NetworkSyncController proxyProvideTimeTracker(TimeTrackerModule instance,
      ApiRepository apiService, TimeEntryStore timeTracker, b bus) {
    NetworkSyncController controller = instance.provideTimeTracker(apiService, timeTracker, bus);
    dagger.b.d_2.a(controller, "Cannot return null from a non-@Nullable @Provides method");
    return controller;
  }
}
