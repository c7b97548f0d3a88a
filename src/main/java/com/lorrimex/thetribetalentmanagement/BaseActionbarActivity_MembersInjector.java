package com.lorrimex.thetribetalentmanagement;

import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.TimeEntryStore;
import com.lorrimex.thetribetalentmanagement.utilities.AppHelper;

import dagger.a;

import app.api.ApiRepository;
import e.l.a.b;

/**
 * Field injectors: each static method assigns one dependency straight into the instance, so these
 * fields must be reachable from this package.
 */
public final class BaseActionbarActivity_MembersInjector implements a<BaseActionbarActivity> {
    public static void injectBus(BaseActionbarActivity instance, b bus) {
        instance.bus = bus;
    }

    public static void injectUserService(BaseActionbarActivity instance, ApiRepository userService) {
        instance.userService = userService;
    }

    public static void injectUtilities(BaseActionbarActivity instance, AppHelper utils) {
        instance.utils = utils;
    }

    public static void injectTimeTracker(BaseActionbarActivity instance, TimeEntryStore timeTracker) {
        instance.timeTracker = timeTracker;
    }
}
