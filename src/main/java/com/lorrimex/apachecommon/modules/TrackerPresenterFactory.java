/*
 * Supplies a TimeEntryStore on each get by resolving an ApiRepository from its provider and
 * passing it to TimeTrackerModule.provideTrackerPresenter. That method builds a new
 * RealmCrewRepository per call, so nothing is cached here. A null result throws instead of being
 * returned.
 */
package com.lorrimex.apachecommon.modules;

import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.TimeEntryStore;

import app.api.ApiRepository;

import javax.inject.Provider;

public final class TrackerPresenterFactory implements dagger.internal.Factory<TimeEntryStore> {
  private final TimeTrackerModule module;

  private final Provider<ApiRepository> apiServiceProvider;

  public TrackerPresenterFactory(TimeTrackerModule module,
      Provider<ApiRepository> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public TimeEntryStore get() {
    // The repository is fetched anew on each call; whether it is shared depends on the provider's
    // scoping.
    return proxyProvideTrackerPresenter(module, apiServiceProvider.get());
  }

  public static TrackerPresenterFactory create(TimeTrackerModule module,
      Provider<ApiRepository> apiServiceProvider) {
    return new TrackerPresenterFactory(module, apiServiceProvider);
  }

  /**
   * Static path that takes an ApiRepository directly; checkNotNull throws a NullPointerException
   * if the module returns null.
   */
  public static TimeEntryStore proxyProvideTrackerPresenter(TimeTrackerModule instance,
      ApiRepository apiService) {
    TimeEntryStore store = instance.provideTrackerPresenter(apiService);
    dagger.internal.Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }
}
