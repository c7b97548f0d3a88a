/*
 * Dagger member injector for PermissionsRepositoryImpl. It takes one ApiRepository from its
 * provider per injectMembers call and assigns it to the public userService field.
 */
package com.lorrimex.thetribetalentmanagement.profile.permissions.api;

import app.api.ApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PermissionsRepositoryImpl_MembersInjector implements MembersInjector<PermissionsRepositoryImpl> {
    private final Provider<ApiRepository> userServiceProvider;

    public PermissionsRepositoryImpl_MembersInjector(Provider<ApiRepository> userServiceProvider) {
        this.userServiceProvider = userServiceProvider;
    }

    @Override
    public void injectMembers(PermissionsRepositoryImpl instance) {
        injectUserService(instance, userServiceProvider.get());
    }

    /**
     * Static setter usable without an injector instance. It assigns the given repository as is,
     * null included.
     */
    public static void injectUserService(PermissionsRepositoryImpl instance, ApiRepository apiRepository) {
        instance.userService = apiRepository;
    }
}
