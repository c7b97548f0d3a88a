/*
 * Checks that a fresh install, running with ApacheApp as its application class, first lands on
 * onboarding and reaches LoginActivity after it, and that choosing the password form shows the
 * username and password fields. The backend comes from BackendTest.
 */
package com.lorrimex.thetribetalentmanagement.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.login.LoginActivity;
import com.lorrimex.thetribetalentmanagement.teaser.TeaserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: under ApacheApp the launcher routes a fresh install to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends BackendTest {

    @Test
    public void launcherRoutesAFreshInstallToLogin() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApacheApp);
        Activity screen = Launcher.launch();
        // A fresh install has not seen onboarding, so the launcher's route must pass through
        // TeaserActivity before the login screen.
        assertTrue(screen instanceof TeaserActivity);
        screen = Launcher.throughTeaser(screen);
        assertTrue(screen instanceof LoginActivity);

        // The username and password fields are only checked after the password-form choice has
        // been made.
        Launcher.showPasswordForm(screen);
        assertEquals(View.VISIBLE, visibility(screen, R.id.username));
        assertEquals(View.VISIBLE, visibility(screen, R.id.password));
    }

    private static int visibility(Activity screen, int id) {
        View view = screen.findViewById(id);
        // isShown is false when the view or any ancestor is hidden, so INVISIBLE is also reported
        // as GONE; the assertions only tell shown from not shown.
        return view.isShown() ? View.VISIBLE : View.GONE;
    }
}
