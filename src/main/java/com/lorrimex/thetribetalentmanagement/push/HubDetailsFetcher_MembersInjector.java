/*
 * Assigns HubDetailsFetcher's package-visible userService field. injectMembers takes a fresh value
 * from the provider on each call, while the static injectUserService assigns a given repository
 * directly.
 */
package com.lorrimex.thetribetalentmanagement.push;

import app.api.ApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HubDetailsFetcher_MembersInjector implements MembersInjector<HubDetailsFetcher> {
  private final Provider<ApiRepository> userServiceProvider;

  public HubDetailsFetcher_MembersInjector(Provider<ApiRepository> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<HubDetailsFetcher> create(
      Provider<ApiRepository> userServiceProvider) {
    return new HubDetailsFetcher_MembersInjector(userServiceProvider);
  }

  @Override
  public void injectMembers(HubDetailsFetcher instance) {
    injectUserService(instance, userServiceProvider.get());
  }

  public static void injectUserService(HubDetailsFetcher instance, ApiRepository userService) {
    instance.userService = userService;
  }
}
