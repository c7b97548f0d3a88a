/*
 * Signs in as an admin and checks that the home fragment shown is HomeAdminFragment, with a
 * welcome that names the user. It then checks that the search action opens HomeSearchActivity,
 * asking for employees through its "status" extra. PermissionHandler is cleared first, so no
 * permissions remain from another sign-in.
 */
package com.lorrimex.thetribetalentmanagement.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.start.BackendTest;
import com.lorrimex.thetribetalentmanagement.start.Launcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The manager/admin home: a welcome for the user and the way into the worker search. */
@RunWith(RobolectricTestRunner.class)
public class AdminHomeTest extends BackendTest {

    @Before
    public void freshProcess() {
        PermissionHandler.Companion.clearInstance();
    }

    @Test
    public void adminHomeWelcomesTheUserAndOpensTheEmployeeSearch() throws Exception {
        Activity home = Launcher.signIn("pkim", "Admin9^pass");
        // CraftsmanHomeTest.shown returns the fragment in main_flipper; its string form is the
        // failure message.
        assertTrue(String.valueOf(CraftsmanHomeTest.shown(home)), CraftsmanHomeTest.shown(home) instanceof HomeAdminFragment);
        assertEquals("Welcome, Paula Kim!", ((TextView) home.findViewById(R.id.welcome_txt)).getText().toString());

        // action_search is clicked as a view in the layout, not through a menu.
        home.findViewById(R.id.action_search).performClick();
        Activity search = Launcher.follow(home);
        assertTrue(search.getClass().getName(), search instanceof HomeSearchActivity);
        // The search screen learns what to look for from the "status" extra, here EMPLOYEE.
        assertEquals("EMPLOYEE", search.getIntent().getStringExtra("status"));
    }
}
