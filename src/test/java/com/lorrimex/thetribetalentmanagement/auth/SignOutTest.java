/*
 * Robolectric tests of the two ways a session ends: the drawer's logout, and a request that the
 * backend refuses after losing its sessions. Each test signs in through Launcher, triggers the
 * sign-out, and checks that the login screen is reached with no user left in the session manager.
 * The first test also counts the backend's open sessions for user id 101, before and after,
 * through the test backend's sessions endpoint.
 */
package com.lorrimex.thetribetalentmanagement.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.NavigationDrawerAdapter;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.login.LoginActivity;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.start.BackendTest;
import com.lorrimex.thetribetalentmanagement.start.Launcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.BackendStandIn;

/** Signing out from the drawer, and the sign-out a 401 forces. */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest extends BackendTest {

    /**
     * Each test is a fresh start of the app. On a device the process-wide LocalBroadcastManager
     * belongs to the one application; here it outlives the tests and keeps the first test's
     * application, which it hands to every receiver: it is pointed at this test's one.
     */
    @Before
    public void freshProcess() throws Exception {
        // Drops the PermissionHandler singleton so that no instance carries over from a previous
        // test.
        PermissionHandler.Companion.clearInstance();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        // mAppContext is a private androidx field reached by reflection; if it is renamed,
        // getDeclaredField throws NoSuchFieldException and every test fails in setup.
        Field app = LocalBroadcastManager.class.getDeclaredField("mAppContext");
        app.setAccessible(true);
        app.set(broadcasts, RuntimeEnvironment.getApplication());
    }

    /** How many backend sessions jdoe (101) has open, as the stand-in counts them. */
    private static int jdoeSessions() throws Exception {
        // The endpoint answers with a JSON array of user ids, one per open session;
        // try-with-resources closes the stream even when parsing throws.
        try (InputStream in = new URL(BackendStandIn.baseUrl() + "standin/sessions").openStream()) {
            int n = 0;
            for (JsonElement id : JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonArray()) {
                // Only ids equal to 101 are counted, so sessions of other users do not change the
                // result.
                n += id.getAsInt() == 101 ? 1 : 0;
            }
            return n;
        }
    }

    @Test
    public void logoutFromTheDrawerEndsTheSessionAndShowsTheLogin() throws Exception {
        Activity home = Launcher.signIn("jdoe", "Welcome1!");
        int open = jdoeSessions();
        assertTrue(open > 0);

        Launcher.drawer(home, NavigationDrawerAdapter.DrawerItem.LOGOUT);
        Fragment drawer = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.left_drawer);
        // The logout confirmation is a dialog fragment tagged "Confirm" inside the drawer
        // fragment; button1 is its positive button.
        Dialog confirm = ((DialogFragment) drawer.getChildFragmentManager().findFragmentByTag("Confirm")).getDialog();
        confirm.findViewById(android.R.id.button1).performClick();
        Activity screen = Launcher.follow(home);

        assertTrue(screen.getClass().getName(), screen instanceof LoginActivity);
        assertNull(ApacheApp.getSessionManager().getUser());
        // Exactly one session fewer shows that logout ended the current session on the backend and
        // no other.
        assertEquals(open - 1, jdoeSessions());
    }

    @Test
    public void aRefusedSessionSignsOutToTheLogin() throws Exception {
        Activity home = Launcher.signIn("jdoe", "Welcome1!");
        // The backend restarts on the same address and has forgotten every session.
        BackendStandIn.start(new URL(BackendStandIn.baseUrl()).getPort(), BackendStandIn.defaultDataFile());

        // Refreshing the user sends a request with the now unknown session, which the backend
        // refuses.
        home.findViewById(R.id.refresh_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity screen = Launcher.follow(home);

        assertTrue(screen.getClass().getName(), screen instanceof LoginActivity);
        // The wasAccountReset extra tells the login screen that this sign-out was forced, not
        // chosen.
        assertTrue(screen.getIntent().getBooleanExtra("wasAccountReset", false));
        assertNull(ApacheApp.getSessionManager().getUser());
    }
}
