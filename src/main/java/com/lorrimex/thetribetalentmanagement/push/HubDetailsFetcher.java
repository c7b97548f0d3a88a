/*
 * Fetches the notification hub name and connection string from the server, saves them in the
 * session preferences, then asks the app to register with notification hubs. The constructor fills
 * userService through the app component, so the application must already be set up before one is
 * created.
 */
package com.lorrimex.thetribetalentmanagement.push;

import app.api.ApiRepository;
import app.site.crewdata.NotificationConfig;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.utilities.AppPreferences;

import javax.inject.Inject;

import timber.log.Timber;

public class HubDetailsFetcher {

    @Inject
    ApiRepository userService;

    HubDetailsFetcher() {
        ApacheApp.getInstance().getAppComponent().injectHubDetailsFetcher(this);
    }

    void getHubDetailsFromServer() {

        // No scheduler is chosen here, so the subscription runs on whatever thread the
        // repository's observable uses.
        userService.getPushNotificationConnectionString()
            .subscribe(this::registerNotifications,
                this::onError
            );
    }

    private void registerNotifications(NotificationConfig notificationDetails) {

        final AppPreferences prefs = ApacheApp.getSessionManager();
        // Both values are saved before registration starts, so later reads, such as
        // PushRegistrationTask's hub-name check, find them set.
        prefs.setHubName(notificationDetails.getNotificationHubName());
        prefs.setHubConnectionString(notificationDetails.getNotificationConnectionString());

        ApacheApp.getInstance().registerWithNotificationHubs();
    }

    private void onError(Throwable throwable) {
        Timber.e(throwable, "Could not get hub details");
    }
}
