package com.lorrimex.thetribetalentmanagement;

import dagger.a;

import app.api.ApiRepository;

public final class BaseDrawerActivity_MembersInjector implements a<BaseDrawerActivity> {

    /**
     * Drawer activities receive only the user service.
     */
    public static void injectUserService(BaseDrawerActivity instance, ApiRepository userService) {
        instance.userService = userService;
    }
}
