package com.lorrimex.thetribetalentmanagement.auth;

import app.api.ApiRepository;

public final class SignOutReceiver_MembersInjector implements dagger.a<SignOutReceiver> {

  /**
   * This assigns the field directly, so accountStore must not become private.
   */
  public static void injectAccountStore(SignOutReceiver instance, ApiRepository accountStore) {
    instance.accountStore = accountStore;
  }

}
