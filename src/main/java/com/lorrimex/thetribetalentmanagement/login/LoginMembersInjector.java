/*
 * A Dagger members injector for ConfigUrlClient: injectMembers does nothing, so userService is set
 * only through the static injectField.
 */
package com.lorrimex.thetribetalentmanagement.login;

import dagger.MembersInjector;

import app.api.ApiRepository;

public final class LoginMembersInjector implements MembersInjector<ConfigUrlClient> {

    @Override
    public void injectMembers(ConfigUrlClient instance) {
    }

    public static void injectField(ConfigUrlClient instance, ApiRepository userService) {
        instance.userService = userService;
    }
}
