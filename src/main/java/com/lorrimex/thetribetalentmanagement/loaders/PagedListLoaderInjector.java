package com.lorrimex.thetribetalentmanagement.loaders;

import dagger.a;

import app.api.ApiRepository;

public final class PagedListLoaderInjector implements a<PagedListLoader> {
  /**
   * Assigns the field directly, so the loader's repository must stay package-private.
   */
  public static void injectRepository(PagedListLoader instance, ApiRepository repository) {
    instance.repository = repository;
  }
}
