/*
 * Sets a CrewSearchListAdapter's searchApi field from outside the adapter to the given
 * ApiRepository.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.crew.detail;


import app.api.ApiRepository;

public final class CrewSearchListAdapterMembersInjector {
  public static void injectService(CrewSearchListAdapter instance,
      ApiRepository service) {
    instance.searchApi = service;
  }
}
