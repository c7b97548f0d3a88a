/*
 * Dagger members injector for FilteredJobsLoader. injectMembers takes one ApiRepository from the
 * provider, and injectRepository assigns it to the loader's package-private repository field,
 * which only works from inside this package.
 */
package com.lorrimex.thetribetalentmanagement.loaders;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.api.ApiRepository;

public final class FilteredJobsLoaderInjector implements MembersInjector<FilteredJobsLoader> {
  private final Provider<ApiRepository> repositoryProvider;

  public FilteredJobsLoaderInjector(Provider<ApiRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(FilteredJobsLoader instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(FilteredJobsLoader instance, ApiRepository repository) {
    instance.repository = repository;
  }
}
