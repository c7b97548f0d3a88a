/*
 * Dagger members injector for ReviewLoader. injectMembers takes one ApiRepository from the
 * provider, and injectRepository writes it into the loader's package-private repository field,
 * reachable only from this package.
 */
package com.lorrimex.thetribetalentmanagement.loaders;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.api.ApiRepository;

public final class ReviewLoaderInjector implements MembersInjector<ReviewLoader> {
  private final Provider<ApiRepository> repositoryProvider;

  public ReviewLoaderInjector(Provider<ApiRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(ReviewLoader instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(ReviewLoader instance, ApiRepository repository) {
    instance.repository = repository;
  }
}
