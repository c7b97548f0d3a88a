/*
 * Dagger members injector for PagedListLoader. injectMembers takes one ApiRepository from the
 * provider, and injectRepository stores it in the loader's package-private repository field, which
 * only code in this package can assign.
 */
package com.lorrimex.thetribetalentmanagement.loaders;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.api.ApiRepository;

public final class PagedListLoaderInjector implements MembersInjector<PagedListLoader> {
  private final Provider<ApiRepository> repositoryProvider;

  public PagedListLoaderInjector(Provider<ApiRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(PagedListLoader instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(PagedListLoader instance, ApiRepository repository) {
    instance.repository = repository;
  }
}
