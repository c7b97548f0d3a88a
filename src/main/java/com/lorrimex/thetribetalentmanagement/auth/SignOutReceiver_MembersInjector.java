/*
 * Supplies a SignOutReceiver with its ApiRepository by asking the provider for an instance on each
 * injectMembers call.
 */
package com.lorrimex.thetribetalentmanagement.auth;

import app.api.ApiRepository;

public final class SignOutReceiver_MembersInjector implements dagger.MembersInjector<SignOutReceiver> {
  private final javax.inject.Provider<ApiRepository> accountStoreProvider;

  public SignOutReceiver_MembersInjector(javax.inject.Provider<ApiRepository> accountStoreProvider) {
    this.accountStoreProvider = accountStoreProvider;
  }

  @Override
  public void injectMembers(SignOutReceiver instance) {
    injectAccountStore(instance, accountStoreProvider.get());
  }

  /**
   * Static, so a caller can set the receiver's accountStore field from a value it already has,
   * with no provider.
   */
  public static void injectAccountStore(SignOutReceiver instance, ApiRepository accountStore) {
    instance.accountStore = accountStore;
  }

}
