/*
 * Checks sign-in with a correct and a wrong password through Launcher.signIn, reading the outcome
 * from the screen that follows and from the user the session manager holds. The last test reuses
 * the login screen that a failed attempt left behind. It checks that a retry there still reaches
 * home and fills the session.
 */
package com.lorrimex.thetribetalentmanagement.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.home.HomeActivity;
import com.lorrimex.thetribetalentmanagement.start.BackendTest;
import com.lorrimex.thetribetalentmanagement.start.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Signing in with a user name and password. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends BackendTest {

    @Test
    public void rightPasswordOpensHomeWithTheUserInSession() throws Exception {
        Activity screen = Launcher.signIn("jdoe", "Welcome1!");
        assertTrue(screen.getClass().getName(), screen instanceof HomeActivity);
        // 101 is the id the backend's data gives this account.
        assertEquals(101, ApacheApp.getSessionManager().getUser().getId());
    }

    @Test
    public void wrongPasswordStaysOnLoginWithTheError() throws Exception {
        Activity screen = Launcher.signIn("jdoe", "wrong");
        assertTrue(screen instanceof LoginActivity);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.incorrect_username_password).getVisibility());
        // A failed attempt must not leave a user in session.
        assertNull(ApacheApp.getSessionManager().getUser());
    }

    @Test
    public void rightPasswordAfterAWrongOneOnTheSameScreenStaysSignedIn() throws Exception {
        Activity login = Launcher.signIn("jdoe", "wrong");
        ((TextView) login.findViewById(R.id.password)).setText("Welcome1!");
        login.findViewById(R.id.logInButton).performClick();
        // follow returns the screen the click started, here the home screen.
        Activity screen = Launcher.follow(login);
        assertTrue(screen.getClass().getName(), screen instanceof HomeActivity);
        assertEquals(101, ApacheApp.getSessionManager().getUser().getId());
    }
}
