package com.lorrimex.thetribetalentmanagement.loaders;

import dagger.a;

import app.api.ApiRepository;

public final class DateRangeLoaderInjector implements a<DateRangeLoader> {
  /**
   * Assigns the field directly, so the loader's repository must stay package-private.
   */
  public static void injectRepository(DateRangeLoader instance, ApiRepository repository) {
    instance.repository = repository;
  }
}
