/*
 * Dagger members injector for ReviewBatchLoader. injectMembers takes one ApiRepository from the
 * provider, and injectRepository assigns it to the loader's package-private repository field,
 * which only works from inside this package.
 */
package com.lorrimex.thetribetalentmanagement.loaders;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.api.ApiRepository;

public final class ReviewBatchLoaderInjector implements MembersInjector<ReviewBatchLoader> {
  private final Provider<ApiRepository> repositoryProvider;

  public ReviewBatchLoaderInjector(Provider<ApiRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(ReviewBatchLoader instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(ReviewBatchLoader instance, ApiRepository repository) {
    instance.repository = repository;
  }
}
