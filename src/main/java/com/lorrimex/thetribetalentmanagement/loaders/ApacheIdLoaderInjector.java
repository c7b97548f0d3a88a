/*
 * Dagger members injector for ApacheIdLoader. injectMembers takes one ApiRepository from the
 * provider, and injectRepository writes it into the loader's package-private repository field,
 * which it can reach only because both classes share this package.
 */
package com.lorrimex.thetribetalentmanagement.loaders;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.api.ApiRepository;

public final class ApacheIdLoaderInjector implements MembersInjector<ApacheIdLoader> {
  private final Provider<ApiRepository> repositoryProvider;

  public ApacheIdLoaderInjector(Provider<ApiRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(ApacheIdLoader instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(ApacheIdLoader instance, ApiRepository repository) {
    instance.repository = repository;
  }
}
