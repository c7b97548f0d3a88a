package com.lorrimex.thetribetalentmanagement;

import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.TimeEntryStore;
import com.lorrimex.thetribetalentmanagement.utilities.AppHelper;

import dagger.a;

import app.api.ApiRepository;
import e.l.a.b;

/**
 * Same four injections as the action-bar activity, into fields with the same names: bus,
 * userService, utils and timeTracker.
 */
public final class BaseFragment_MembersInjector implements a<BaseFragment> {
    public static void injectBus(BaseFragment instance, b bus) {
        instance.bus = bus;
    }

    public static void injectUserService(BaseFragment instance, ApiRepository userService) {
        instance.userService = userService;
    }

    public static void injectUtilities(BaseFragment instance, AppHelper utils) {
        instance.utils = utils;
    }

    public static void injectTimeTracker(BaseFragment instance, TimeEntryStore timeTracker) {
        instance.timeTracker = timeTracker;
    }
}
