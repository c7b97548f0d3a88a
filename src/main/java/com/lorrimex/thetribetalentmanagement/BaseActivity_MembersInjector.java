package com.lorrimex.thetribetalentmanagement;

import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.TimeEntryStore;
import com.lorrimex.thetribetalentmanagement.utilities.AppHelper;

import dagger.a;

import app.api.ApiRepository;

public final class BaseActivity_MembersInjector implements a<BaseActivity> {
    public static void injectUserService(BaseActivity instance, ApiRepository userService) {
        instance.userService = userService;
    }

    public static void injectUtilities(BaseActivity instance, AppHelper utils) {
        // The AppHelper goes into the field named appPreferences, not utils as in the other base
        // classes.
        instance.appPreferences = utils;
    }

    public static void injectTimeTracker(BaseActivity instance, TimeEntryStore timeTracker) {
        // Likewise the TimeEntryStore is stored in timeTrackerSettings.
        instance.timeTrackerSettings = timeTracker;
    }
}
