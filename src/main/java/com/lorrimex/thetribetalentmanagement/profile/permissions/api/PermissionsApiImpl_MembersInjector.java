/*
 * Dagger member injector for PermissionsApiImpl. injectMembers takes one ApiRepository from the
 * provider and writes it into the instance's public userService field.
 */
package com.lorrimex.thetribetalentmanagement.profile.permissions.api;

import app.api.ApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PermissionsApiImpl_MembersInjector implements MembersInjector<PermissionsApiImpl> {
    private final Provider<ApiRepository> userServiceProvider;

    public PermissionsApiImpl_MembersInjector(Provider<ApiRepository> userServiceProvider) {
        this.userServiceProvider = userServiceProvider;
    }

    @Override
    public void injectMembers(PermissionsApiImpl instance) {
        // Each injection calls get() again, so whether instances share a repository depends on how
        // the provider is scoped.
        injectUserService(instance, userServiceProvider.get());
    }

    public static void injectUserService(PermissionsApiImpl instance, ApiRepository userService) {
        instance.userService = userService;
    }
}
