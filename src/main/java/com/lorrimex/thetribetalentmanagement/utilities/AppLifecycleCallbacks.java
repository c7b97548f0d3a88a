/*
 * Logs each activity lifecycle event and decides when to start a VersionCheckTask. When any
 * activity other than the splash or teaser screen is created, a check runs if the app-wide
 * getNotificationsEnabled flag is set. The flag is then cleared, so at most one creation-triggered
 * check runs until something sets it again. A pause records the activity in the session manager. A
 * resume runs a check when the session manager matches the resumed activity to that record, and
 * then clears the record.
 */
package com.lorrimex.thetribetalentmanagement.utilities;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.splashscreen.SplashScreenActivity;
import com.lorrimex.thetribetalentmanagement.teaser.TeaserActivity;

import timber.log.Timber;

public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Timber.d("Activity did create");

        // Version check unless we are on the splash or teaser screen

        if (activity instanceof SplashScreenActivity ||
                activity instanceof TeaserActivity) {
            return;
        }

        if (ApacheApp.getInstance().getNotificationsEnabled()) {
            new VersionCheckTask(activity).execute();
        }
        // Cleared whether or not a check ran, but only on this path, so splash and teaser
        // creations leave the flag as it is.
        ApacheApp.getInstance().setNotificationsEnabled(false);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Timber.d("Activity did start");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Timber.d("Activity did resume");

        if (ApacheApp.getSessionManager().isLastlyPausedActivity(activity)) {
            new VersionCheckTask(activity).execute();
        }
        // Cleared after every resume, so a later resume triggers a check only if a pause has
        // recorded an activity again in between.
        ApacheApp.getSessionManager().setLastlyPausedActivity(null);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Timber.d("Activity did pause");
        ApacheApp.getSessionManager().setLastlyPausedActivity(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Timber.d("Activity did stop");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Timber.d("Activity did save instance state");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Timber.d("Activity did destroy");
        // Clearing on destroy means a destroyed activity is no longer held as the recorded paused
        // activity.
        ApacheApp.getSessionManager().setLastlyPausedActivity(null);
    }
}
