package com.lorrimex.thetribetalentmanagement.loaders;

import dagger.a;

import app.api.ApiRepository;

public final class JobsLoaderInjector implements a<JobsLoader> {
  /**
   * Assigns the field directly, so the loader's repository must stay package-private.
   */
  public static void injectRepository(JobsLoader instance, ApiRepository repository) {
    instance.repository = repository;
  }
}
