package com.lorrimex.thetribetalentmanagement.loaders;

import dagger.a;

import app.api.ApiRepository;

public final class ReviewLoaderInjector implements a<ReviewLoader> {
  /**
   * Assigns the field directly, so the loader's repository must stay package-private.
   */
  public static void injectRepository(ReviewLoader instance, ApiRepository repository) {
    instance.repository = repository;
  }
}
