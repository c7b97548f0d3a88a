/*
 * Returns the single ApacheApp instance typed as a Context; every call gives that same
 * process-wide object rather than any screen's context.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.crew.detail;

import android.content.Context;

import com.lorrimex.thetribetalentmanagement.ApacheApp;

/**
 * Gives view code with no context of its own the application context, for reading resources.
 */
public final class ContextProvider {

    private ContextProvider() {
    }

    public static Context getContext() {
        return ApacheApp.getInstance();
    }
}
