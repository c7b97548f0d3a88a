package com.lorrimex.thetribetalentmanagement.home;

import dagger.a;

import app.api.ApiRepository;

public final class TimeLoaderInjector implements a<TimeLogLoader> {
  /**
   * Fills the api field that TimeLogLoader's constructor relies on before any load.
   */
  public static void injectApi(com.lorrimex.thetribetalentmanagement.home.TimeLogLoader instance,
      ApiRepository api) {
    instance.api = api;
  }
}
