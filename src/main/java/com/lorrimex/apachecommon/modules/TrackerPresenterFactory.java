package com.lorrimex.apachecommon.modules;

import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.TimeEntryStore;

import app.api.ApiRepository;

import h.a.a;

/**
 * Dagger factory. The repository provider is queried on every get(), and each call produces a new
 * store.
 */
public final class TrackerPresenterFactory implements dagger.b.b<TimeEntryStore> {
  private final TimeTrackerModule module;

  private final a<ApiRepository> apiServiceProvider;

  public TrackerPresenterFactory(TimeTrackerModule module,
      a<ApiRepository> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public TimeEntryStore get() {
    return proxyProvideTrackerPresenter(module, apiServiceProvider.get());
  }

  public static TrackerPresenterFactory create(TimeTrackerModule module,
      a<ApiRepository> apiServiceProvider) {
    return new TrackerPresenterFactory(module, apiServiceProvider);
  }

  /**
   * Static entry point, so a caller can build the store without creating a factory.
   */
  public static TimeEntryStore proxyProvideTrackerPresenter(TimeTrackerModule instance,
      ApiRepository apiService) {
    TimeEntryStore store = instance.provideTrackerPresenter(apiService);
    dagger.b.d_2.a(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }
}
