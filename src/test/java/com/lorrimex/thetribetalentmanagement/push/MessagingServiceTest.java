/*
 * Robolectric tests of how ApacheMessagingService handles an incoming push, and of the app
 * registering with the notification hub when it starts again. A push is built as a data map keyed
 * by NotificationConstants.ExtraKeys and handed to onMessageReceived on a service created by
 * Robolectric. The outcome is read from the shadow NotificationManager or from the next started
 * activity. freshProcess clears the PermissionHandler instance before each test.
 */
package com.lorrimex.thetribetalentmanagement.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.NotificationConstants;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.home.HomeActivity;
import com.lorrimex.thetribetalentmanagement.messages.MessagesFragment;
import com.lorrimex.thetribetalentmanagement.profile.trophy.TrophyNotificationActivity;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.splashscreen.SplashScreenActivity;
import com.lorrimex.thetribetalentmanagement.start.BackendTest;
import com.lorrimex.thetribetalentmanagement.start.Launcher;
import com.lorrimex.thetribetalentmanagement.utilities.AppPreferences;
import com.microsoft.windowsazure.messaging.NotificationHub;
import com.microsoft.windowsazure.messaging.Registration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A push as the app's messaging service receives it (the push servers can't be reached here:
 * the test hands the service the message the system would).
 */
@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest extends BackendTest {

    @Before
    public void freshProcess() {
        PermissionHandler.Companion.clearInstance();
    }

    private static void push(String type, String message) {
        Map<String, String> data = new HashMap<>();
        data.put(NotificationConstants.ExtraKeys.getTypeKey(), type);
        data.put(NotificationConstants.ExtraKeys.getMessageKey(), message);
        // setupService creates the service and runs its onCreate, so each push goes to a new
        // service.
        Robolectric.setupService(ApacheMessagingService.class).onMessageReceived(new RemoteMessage(data));
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aMessagePushShowsANotificationThatOpensTheMessages() throws Exception {
        Launcher.signIn("jdoe", "Welcome1!");
        push("message", "You have a new message from your foreman");

        // Exactly one notification, carrying the pushed message as its text.
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("You have a new message from your foreman",
                shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // getSavedIntent recovers the intent inside the notification's PendingIntent, so the tap
        // can be replayed by starting it.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        // The tap goes through the splash screen, which must lead the signed-in user to home with
        // MessagesFragment in main_flipper.
        assertEquals(SplashScreenActivity.class.getName(), tap.getComponent().getClassName());
        Activity screen = Launcher.follow(Launcher.start(tap));
        assertTrue(screen.getClass().getName(), screen instanceof HomeActivity);
        assertTrue(((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentById(R.id.main_flipper) instanceof MessagesFragment);
    }

    @Test
    public void aTrophyWhileTheAppIsOpenShowsTheTrophyScreenAtOnce() throws Exception {
        Launcher.signIn("jdoe", "Welcome1!");
        Map<String, String> data = new HashMap<>();
        data.put(NotificationConstants.ExtraKeys.getTypeKey(), "trophy");
        data.put(NotificationConstants.ExtraKeys.getMessageKey(), "You earned Safety First");
        data.put(NotificationConstants.ExtraKeys.getUserTrophyIdKey(), "7");
        Robolectric.setupService(ApacheMessagingService.class).onMessageReceived(new RemoteMessage(data));

        // For a trophy the service starts TrophyNotificationActivity directly, with the trophy id
        // as a string extra, and posts no notification.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TrophyNotificationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("7", started.getStringExtra(TrophyNotificationActivity.getTrophyIdKey()));
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
    }

    @Test
    public void noNotificationWhileNobodyIsSignedIn() throws Exception {
        // Nobody signs in here, so the same kind of message push must post nothing.
        push("message", "You have a new message");
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
    }

    @Test
    public void aSignedInUserWhoStartsTheAppAgainStaysOnHomeAndIsRegisteredWithTheHub() throws Exception {
        Launcher.signIn("jdoe", "Welcome1!");
        // The app starts again: a new application object on the same preferences.
        ApacheApp again = new ApacheApp();
        // attach is hidden from the public API, so it is called by reflection to give the new
        // application the running one's base context and so the same stored preferences.
        ReflectionHelpers.callInstanceMethod(Application.class, again, "attach",
                ReflectionHelpers.ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
        again.onCreate();
        // After the restart the launch must land on home without another sign-in.
        Activity screen = Launcher.launch();
        assertTrue(screen.getClass().getName(), screen instanceof HomeActivity);
        AppPreferences prefs = ApacheApp.getSessionManager();
        // Registration completes later, so the test waits until a hub name is stored and the hub
        // reports at least one registration.
        assertTrue(Launcher.until(() -> prefs.getHubName() != null && !new NotificationHub(prefs.getHubName(),
                prefs.getHubConnectionString(), RuntimeEnvironment.getApplication()).getRegistrations().isEmpty()));

        // The device's FCM token for FcmConfig.SenderId must be the handle of every registration.
        String device = FirebaseInstanceId.getInstance().getToken(FcmConfig.SenderId, "FCM");
        List<Registration> held = new NotificationHub(prefs.getHubName(), prefs.getHubConnectionString(),
                RuntimeEnvironment.getApplication()).getRegistrations();
        // Exactly two registrations, each with that handle and the same first tag.
        assertEquals(2, held.size());
        for (Registration registration : held) {
            assertEquals(device, registration.getPNSHandle());
            assertEquals("A10101", registration.getTags().get(0));
        }
    }
}
