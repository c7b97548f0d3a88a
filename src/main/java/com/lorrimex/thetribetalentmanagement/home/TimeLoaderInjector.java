package com.lorrimex.thetribetalentmanagement.home;

import dagger.MembersInjector;

import app.api.ApiRepository;

public final class TimeLoaderInjector implements MembersInjector<TimeLogLoader> {
  /**
   * Does nothing; api is set only through the static injectApi.
   */
  @Override
  public void injectMembers(TimeLogLoader instance) {
  }

  /**
   * Fills the api field that TimeLogLoader's constructor relies on before any load.
   */
  public static void injectApi(com.lorrimex.thetribetalentmanagement.home.TimeLogLoader instance,
      ApiRepository api) {
    instance.api = api;
  }
}
