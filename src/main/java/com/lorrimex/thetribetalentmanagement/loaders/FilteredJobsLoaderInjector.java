package com.lorrimex.thetribetalentmanagement.loaders;

import dagger.a;

import app.api.ApiRepository;

public final class FilteredJobsLoaderInjector implements a<FilteredJobsLoader> {
  /**
   * Assigns the field directly, so the loader's repository must stay package-private.
   */
  public static void injectRepository(FilteredJobsLoader instance, ApiRepository repository) {
    instance.repository = repository;
  }
}
