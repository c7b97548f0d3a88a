/*
 * Dagger members injector for BaseDrawerActivity that sets only its API repository field, asking
 * the provider for a value on each injectMembers call; injectUserService assigns that field
 * directly.
 */
package com.lorrimex.thetribetalentmanagement;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.api.ApiRepository;

public final class BaseDrawerActivity_MembersInjector implements MembersInjector<BaseDrawerActivity> {
  private final Provider<ApiRepository> userServiceProvider;

  public BaseDrawerActivity_MembersInjector(Provider<ApiRepository> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public void injectMembers(BaseDrawerActivity instance) {
    injectUserService(instance, userServiceProvider.get());
  }

    public static void injectUserService(BaseDrawerActivity instance, ApiRepository userService) {
        instance.userService = userService;
    }
}
