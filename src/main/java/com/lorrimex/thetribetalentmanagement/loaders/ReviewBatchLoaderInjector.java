package com.lorrimex.thetribetalentmanagement.loaders;

import dagger.a;

import app.api.ApiRepository;

public final class ReviewBatchLoaderInjector implements a<ReviewBatchLoader> {
  /**
   * Assigns the field directly, so the loader's repository must stay package-private.
   */
  public static void injectRepository(ReviewBatchLoader instance, ApiRepository repository) {
    instance.repository = repository;
  }
}
