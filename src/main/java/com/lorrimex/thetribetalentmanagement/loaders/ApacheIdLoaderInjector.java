package com.lorrimex.thetribetalentmanagement.loaders;

import dagger.a;

import app.api.ApiRepository;

public final class ApacheIdLoaderInjector implements a<ApacheIdLoader> {
  /**
   * Assigns the field directly, so the loader's repository must stay package-private.
   */
  public static void injectRepository(ApacheIdLoader instance, ApiRepository repository) {
    instance.repository = repository;
  }
}
