/*
 * Dagger members injector for JobsLoader. injectMembers takes one ApiRepository from the provider,
 * and injectRepository writes it into the loader's package-private repository field, reachable
 * only from this package.
 */
package com.lorrimex.thetribetalentmanagement.loaders;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.api.ApiRepository;

public final class JobsLoaderInjector implements MembersInjector<JobsLoader> {
  private final Provider<ApiRepository> repositoryProvider;

  public JobsLoaderInjector(Provider<ApiRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(JobsLoader instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(JobsLoader instance, ApiRepository repository) {
    instance.repository = repository;
  }
}
