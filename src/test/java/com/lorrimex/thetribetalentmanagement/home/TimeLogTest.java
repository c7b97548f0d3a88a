package com.lorrimex.thetribetalentmanagement.home;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.start.BackendTest;
import com.lorrimex.thetribetalentmanagement.start.Launcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J13: the craftsman's own time log, opened from the hours on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class TimeLogTest extends BackendTest {

    @Before
    public void freshProcess() {
        PermissionHandler.Companion.clearInstance();
    }

    @Test
    public void hoursOnHomeOpenTheLogOfOwnEntriesPerDayAndJob() throws Exception {
        Activity home = Launcher.signIn("jdoe", "Welcome1!");
        home.findViewById(R.id.tv_hours_worked_label).performClick();
        Activity log = Launcher.follow(home);
        assertTrue(log.getClass().getName(), log instanceof TimeLogActivity);

        Waits.until(() -> Launcher.tree(log.findViewById(R.id.recycler_view)).contains("Unit 3"));
        String shown = Launcher.tree(log.findViewById(R.id.recycler_view));
        // jdoe's entries in the stand-in (times in UTC, the test JVM's zone): a closed pair on
        // Unit 3 on Monday 12/14 and a sign-in without sign-out on the tank farm on Sunday 12/13.
        assertTrue(shown, shown.contains("\"Monday - 12/14/2026\"\n"));
        assertTrue(shown, shown.contains("\"01:02 PM – 11:31 PM\""));
        assertTrue(shown, shown.contains("\"Unit 3 insulation\""));
        assertTrue(shown, shown.contains("\"Sunday - 12/13/2026\""));
        assertTrue(shown, shown.contains("\"Tank farm coatings\""));
    }
}
