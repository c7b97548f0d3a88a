/*
 * Supplies an ApiRepository by calling NetworkModule.createApiService on every get. Nothing is
 * cached here, so each get builds a new repository with its own HTTP client. A null from the
 * module throws instead of being returned.
 */
package com.lorrimex.apachecommon.modules;

import app.api.ApiRepository;

public final class ApiServiceFactory implements dagger.internal.Factory<ApiRepository> {
  private final NetworkModule module;

  public ApiServiceFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ApiRepository get() {
    return provideApiService(module);
  }

  public static ApiServiceFactory create(NetworkModule module) {
    return new ApiServiceFactory(module);
  }

  /**
   * Static entry point; checkNotNull throws a NullPointerException with the given message when the
   * module returns null.
   */
  public static ApiRepository provideApiService(NetworkModule instance) {
    ApiRepository apiRepository = instance.createApiService();
    dagger.internal.Preconditions.checkNotNull(apiRepository, "Cannot return null from a non-@Nullable @Provides method");
    return apiRepository;
  }
}
