/*
 * Sets up process-wide services when the app process starts and exposes them through static
 * getters. The constructor stores the singleton and registers activity lifecycle callbacks.
 * onCreate then builds session preferences, the local database, the injection component, error
 * reporting, the sign-out receiver, the notification channel, device registration and connectivity
 * watching, in a fixed order. The order matters: reportUserToSentry and
 * registerWithNotificationHubs read sessionManager, so initSessionManager must run first.
 * timeTracker is filled by initAppComponent, so it can only be used after that call. The
 * single-account sign-in client arrives asynchronously and may still be null after onCreate
 * returns.
 */
package com.lorrimex.thetribetalentmanagement;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.IntentFilter;
import android.os.Build;

import com.lorrimex.apachecommon.modules.CrewsModule;
import com.lorrimex.apachecommon.modules.NetworkModule;
import com.lorrimex.thetribetalentmanagement.auth.SignOutReceiver;
import com.lorrimex.thetribetalentmanagement.timetracker.NetworkSyncController;
import com.lorrimex.thetribetalentmanagement.utilities.AppLifecycleCallbacks;
import com.lorrimex.thetribetalentmanagement.utilities.AppPreferences;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.google.android.gms.common.GoogleApiAvailability;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

import javax.inject.Inject;

import androidx.multidex.MultiDexApplication;

import app.model.EmployeeSearch;

import io.sentry.event.User;
import io.sentry.event.UserBuilder;

import timber.log.Timber;

public class ApacheApp extends MultiDexApplication {


    public boolean appVisible;

    /**
     * Set both in the constructor and in onCreate; getInstance returns null only before the
     * application object is constructed.
     */
    private static ApacheApp instance;
    /**
     * Stays null until the creation listener in onCreate delivers a non-null client, and stays
     * null if creation fails, so readers must check for null.
     */
    public static ISingleAccountPublicClientApplication singleAccountApp;
    protected MainInjector appComponent;
    /**
     * Static and null until initSessionManager runs in onCreate; reportUserToSentry and
     * registerWithNotificationHubs dereference it without a null check.
     */
    protected static AppPreferences sessionManager;
    private EmployeeSearch appHelper;
    /**
     * Filled by injectApacheApp inside initAppComponent, and null before that call.
     */
    @Inject
    NetworkSyncController timeTracker;
    Boolean notificationsEnabled = true;


    /**
     * Lifecycle callbacks are registered here rather than in onCreate, so they are in place before
     * any activity can be created.
     */
    public ApacheApp() {
        instance = this;
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks());
    }

    /**
     * Checks the device to make sure it has the Google Play Services APK. If
     * it doesn't, displays a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     */
    private boolean checkPlayServices() {
        // Returns true only when the status is success. For any other status, a real device gets
        // the resolution dialog scheduled, while an emulator skips it. In both cases the method
        // returns false at once without waiting for the dialog.
        final GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int status = googleAPI.isGooglePlayServicesAvailable(this);
        // 0 means Google Play Services are available
        if (status == 0) return true;
        if (!AppUtils.isEmulator())
        {
            // Show the dialog after 5 seconds on the current activity
            new android.os.Handler().postDelayed(() -> {
                // The dialog attaches to whichever activity is current when the delay ends; if
                // none is current, nothing is shown.
                Activity currentActivity = AppUtils.getCurrentActivity();
                if (currentActivity == null) return;
                // 9000 is the request code the dialog passes back with the activity result.
                Dialog googlePlayDialog = googleAPI.getErrorDialog(currentActivity, status, 9000);
                googlePlayDialog.show();
            }, 5000);
        }
        return false;
    }

    /**
     * Builds a fresh component and injects this application's fields. resetAppComponent calls this
     * again, and activities fetch the component in their own onCreate, so only activities created
     * after a reset use the new graph.
     */
    private void initAppComponent() {
        // Component Builder
        this.appComponent = AppComponent.builder()
                        .setAppModule(new NetworkModule())
                        .build();
        this.appComponent.injectApacheApp(this);
    }

    private void initPlaceholder() {}

    private void createNotificationChannel() {
        // Create channel to show notifications.
        String channelId  = getString(R.string.default_notification_channel_id);
        String channelName = getString(R.string.default_notification_channel_name);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // NotificationChannel exists only from API 26, so older devices create no channel here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_HIGH));
        }
    }


    public static ApacheApp getInstance()
    {
        return instance;
    }

    public static AppPreferences getSessionManager()
    {
        return sessionManager;
    }

    /**
     * Realm.init must precede building the configuration. The schema combines the default module
     * with CrewsModule. deleteRealmIfMigrationNeeded makes any schema change erase the stored data
     * instead of migrating it.
     */
    private void initRealm() {
        io.realm.Realm.init(this);
        io.realm.RealmConfiguration config = new io.realm.RealmConfiguration.Builder()
                        .modules(io.realm.Realm.getDefaultModule(), new CrewsModule())
                        .deleteRealmIfMigrationNeeded().build();
        io.realm.Realm.setDefaultConfiguration(config);
    }

    private void initSentry() {
        String env = "production";
        String version = "release";
        // The release tag is formatted as "production:release". It must be set before
        // reportUserToSentry, which reads the stored client created here.
        io.sentry.Sentry.init(new io.sentry.android.AndroidSentryClientFactory(instance)).setRelease(String.format("%s:%s", env, version));
        reportUserToSentry();
    }

    /**
     * Requires both sessionManager and the error-reporting client to be initialised. There are
     * three cases. With no user and an empty user name, every field gets a never-logged-in
     * placeholder. With no user but a saved name, the id and email become "Logged Out" and the
     * saved name is kept. With a user, the real id, name and email are sent.
     */
    public static void reportUserToSentry()
    {
        User user;
        if(sessionManager.getUser() == null)
        {
            boolean isFirstLogin = sessionManager.getUserName().isEmpty();
            user = new UserBuilder()
                    .setId(isFirstLogin?"Never Logged In":"Logged Out")
                    .setUsername(isFirstLogin?"Never Logged in":sessionManager.getUserName())
                    .setEmail(isFirstLogin ? "Never Logged In":"Logged Out")
                    .build();
        }
        else
        {
            user = new UserBuilder()
                .setId(String.valueOf(sessionManager.getUser().getId()))
                .setUsername(sessionManager.getUserName())
                .setEmail(sessionManager.getUser().getEmail())
                .build();
        }

        // Setting the user on the stored client's context makes every later event carry this user
        // until this method runs again.
        io.sentry.Sentry.getStoredClient().getContext().setUser(user);
    }

    public void setAppVisible(boolean isVisible){
        appVisible = isVisible;
    }

    public EmployeeSearch getAppHelper() {
        return appHelper;
    }




    public Boolean getNotificationsEnabled() {
        return notificationsEnabled;
    }

    public  MainInjector getAppComponent()
    {
        return appComponent;
    }

    protected void initSessionManager()
    {
        ApacheApp.sessionManager =new AppPreferences(this);
    }


    /**
     * getMyMemoryState fills in the importance of this process. Both foreground and visible count
     * as in the foreground; any other level, such as service or cached, returns false.
     */
    public boolean isAppInForeground()
    {
        ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(processInfo);

        return (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE);
    }

    /**
     * Registers the device only when Play Services are available and a user is stored. Otherwise
     * it only logs, plus the delayed dialog that checkPlayServices may schedule.
     */
    public void registerWithNotificationHubs() {
        Timber.d("Registering with Notification Hubs");
        if (checkPlayServices()) {
            if(getSessionManager().getUser() != null)
                AppUtils.registerDevice(this);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Creation reads the raw config resource and reports back through the listener, possibly
        // after onCreate has finished. onError does nothing, so singleAccountApp then stays null.
        PublicClientApplication.createSingleAccountPublicClientApplication(this, R.raw.auth_config_single_account_prod,
                new IPublicClientApplication.ISingleAccountApplicationCreatedListener() {
                    @Override
                    public void onCreated(ISingleAccountPublicClientApplication application) {
                        if(application != null)
                            singleAccountApp = application;
                    }

                    @Override
                    public void onError(MsalException exception) {
                    }
                });

        instance = this;
        initSessionManager();
        initRealm();
        initAppComponent();
        appHelper = new EmployeeSearch();
        initPlaceholder();
        initSentry();
        // The receiver listens only for in-process local broadcasts of the auth-failure action and
        // stays registered for the life of the process.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(new SignOutReceiver(),
                new IntentFilter(NotificationConstants.instance.getAuthFailureAction()));
        createNotificationChannel();
        registerWithNotificationHubs();
        // timeTracker is non-null here only because initAppComponent ran earlier in this method.
        timeTracker.watchConnectivity();

    }

    public void setNotificationsEnabled(Boolean notificationsEnabled)
    {
        this.notificationsEnabled = notificationsEnabled;
    }

    /**
     * Replaces the injection graph and re-injects this application, which replaces timeTracker.
     * Fields already injected into live activities keep their old objects.
     */
    public void resetAppComponent()
    {
        this.appComponent = null;
        initAppComponent();
    }





    public void setAppHelper(EmployeeSearch appHelper)
    {
        this.appHelper = appHelper;
    }
}
