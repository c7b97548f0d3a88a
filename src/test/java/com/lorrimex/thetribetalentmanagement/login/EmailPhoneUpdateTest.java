/*
 * Checks the contact-confirmation step the backend forces on msmith at sign-in: signing in opens
 * the update screen, whose result is then handed back to the login screen. Depending on that
 * result, the login screen either goes home or stays signed out. Before each test the backend is
 * restarted on its current port with its default data, so an e-mail changed by one test is
 * required again in the next. updateScreen must run before resultToLogin, because it sets the
 * login field that the result is delivered to.
 */
package com.lorrimex.thetribetalentmanagement.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.home.HomeActivity;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.start.BackendTest;
import com.lorrimex.thetribetalentmanagement.start.Launcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendStandIn;

/** The e-mail/phone confirmation the backend requires at sign-in. */
@RunWith(RobolectricTestRunner.class)
public class EmailPhoneUpdateTest extends BackendTest {

    /** Each test: a fresh start of the app, and a backend that still requires msmith's e-mail. */
    @Before
    public void freshProcess() throws Exception {
        PermissionHandler.Companion.clearInstance();
        // The app keeps the address it first read: the backend restarts on the same port.
        BackendStandIn.start(new java.net.URL(BackendStandIn.baseUrl()).getPort(), BackendStandIn.defaultDataFile());
    }

    /**
     * The login screen opened by updateScreen; it is null until updateScreen has run, and
     * resultToLogin delivers to it.
     */
    private Activity login;

    /** msmith must confirm his e-mail: signing in opens the update screen. */
    private Activity updateScreen() throws Exception {
        login = Launcher.showPasswordForm(Launcher.loginScreen());
        ((TextView) login.findViewById(R.id.username)).setText("msmith");
        ((TextView) login.findViewById(R.id.password)).setText("Foreman2#");
        login.findViewById(R.id.logInButton).performClick();
        Activity screen = Launcher.follow(login);
        assertTrue(screen.getClass().getName(), screen instanceof EmailPhoneUpdateActivity);
        assertEquals("maria.smith@example.com", ((TextView) screen.findViewById(R.id.email_txt)).getText().toString());
        return screen;
    }

    /**
     * The update screen's result code and intent are passed by hand through the login screen's
     * shadow into its result handling. This returns the screen the login screen then starts, or
     * the login screen itself when it starts none, as the close test shows.
     */
    private Activity resultToLogin(Activity screen) throws Exception {
        // The result code and intent are only final once the screen has finished itself, so the
        // delivery requires that.
        assertTrue(screen.isFinishing());
        shadowOf(login).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        return Launcher.follow(login);
    }

    @Test
    public void theNewEmailIsSavedAndSignInGoesHome() throws Exception {
        Activity screen = updateScreen();
        ((TextView) screen.findViewById(R.id.email_txt)).setText("maria.s@example.com");
        screen.findViewById(R.id.update).performClick();
        // The new e-mail goes to the backend before the screen finishes, so wait for finishing
        // before its result is passed on.
        assertTrue(Launcher.until(screen::isFinishing));

        Activity home = resultToLogin(screen);
        assertTrue(home.getClass().getName(), home instanceof HomeActivity);
        // The user the app fetched again after the update, as the backend now holds it.
        assertEquals("maria.s@example.com", ApacheApp.getSessionManager().getUser().email);
        // The phone number was not edited, so it comes back as the backend already held it.
        assertEquals("(713) 555-0102", ApacheApp.getSessionManager().getUser().phoneNumber);
    }

    @Test
    public void closingWithoutUpdatingLeavesTheUserSignedOutOnTheLoginScreen() throws Exception {
        Activity screen = updateScreen();
        screen.findViewById(R.id.close).performClick();

        Activity after = resultToLogin(screen);
        assertTrue(after.getClass().getName(), after == login);
        // Closing without an update clears the typed password and leaves no user in session.
        assertEquals("", ((TextView) login.findViewById(R.id.password)).getText().toString());
        assertNull(ApacheApp.getSessionManager().getUser());
    }
}
