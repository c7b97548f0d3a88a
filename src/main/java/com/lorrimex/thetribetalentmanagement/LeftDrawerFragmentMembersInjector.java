/*
 * Dagger members injector for LeftDrawerFragment: each injectMembers call takes a TimeEntryStore
 * from the provider and assigns it to the fragment's timeTracker2 field through the static
 * injectPresenter.
 */
package com.lorrimex.thetribetalentmanagement;

import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.TimeEntryStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeftDrawerFragmentMembersInjector
    implements MembersInjector<LeftDrawerFragment> {
  private final Provider<TimeEntryStore> presenterProvider;

  public LeftDrawerFragmentMembersInjector(Provider<TimeEntryStore> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LeftDrawerFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LeftDrawerFragment instance, TimeEntryStore presenter) {
    instance.timeTracker2 = presenter;
  }

  }
