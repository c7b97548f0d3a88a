package com.lorrimex.thetribetalentmanagement.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.start.BackendTest;
import com.lorrimex.thetribetalentmanagement.start.Launcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The craftsman's own time log, opened from the hours on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class TimeLogTest extends BackendTest {

    @Before
    public void freshProcess() {
        // Clears the handler's kept instance so each test starts as a new process would.
        PermissionHandler.Companion.clearInstance();
    }

    @Test
    public void hoursOnHomeOpenTheLogOfOwnEntriesPerDayAndJob() throws Exception {
        Activity home = Launcher.signIn("jdoe", "Welcome1!");
        home.findViewById(R.id.tv_hours_worked_label).performClick();
        Activity log = Launcher.follow(home);
        assertTrue(log.getClass().getName(), log instanceof TimeLogActivity);

        // Waits for a job name before reading, since the entries arrive after the screen is first
        // drawn.
        Waits.until(() -> Launcher.tree(log.findViewById(R.id.recycler_view)).contains("Unit 3"));
        String shown = Launcher.tree(log.findViewById(R.id.recycler_view));
        // jdoe's entries in the stand-in (times in UTC, the test JVM's zone): a closed pair on
        // Unit 3 on Monday 12/14 and a sign-in without sign-out on the tank farm on Sunday 12/13.
        assertTrue(shown, shown.contains("\"Monday - 12/14/2026\"\n"));
        // The closed pair's sign-in and sign-out times form one span; the open entry on Sunday has
        // no such span to check.
        assertTrue(shown, shown.contains("\"01:02 PM – 11:31 PM\""));
        assertTrue(shown, shown.contains("\"Unit 3 insulation\""));
        assertTrue(shown, shown.contains("\"Sunday - 12/13/2026\""));
        assertTrue(shown, shown.contains("\"Tank farm coatings\""));
    }

    @Test
    public void aWeekWithoutEntriesShowsTheNoEntriesMessage() throws Exception {
        Activity log = openLog();
        // Waits for the current week to load first, so the later empty view cannot come from the
        // list before its first load.
        Waits.until(() -> Launcher.tree(log.findViewById(R.id.recycler_view)).contains("Unit 3"));
        // The calendar menu item opens the date picker dialog that pickDate then finds as the
        // latest dialog.
        shadowOf(log).clickMenuItem(R.id.action_calendar);
        // jdoe has no entries in the week of Monday 11/30/2026
        pickDate(2026, Calendar.NOVEMBER, 30);
        View empty = log.findViewById(android.R.id.empty);
        // The whole window's tree is the failure message; Waits.until gives false after 20 seconds
        // if the empty view never shows.
        assertTrue(Launcher.tree(log.getWindow().getDecorView()), Waits.until(empty::isShown));
        assertEquals(log.getString(R.string.no_time_entries), ((TextView) empty).getText().toString());
    }

    @Test
    public void landscapeShowsTheGraphOfTheWeeksHours() throws Exception {
        // Set before openLog creates the activity, so the screen is built from landscape
        // resources.
        RuntimeEnvironment.setQualifiers("+land");
        Activity log = openLog();
        log.findViewById(R.id.date_picker).performClick();
        pickDate(2026, Calendar.DECEMBER, 14);
        // the week of 12/14: jdoe's closed pair of 10 h 29 min that Monday
        Waits.until(() -> Launcher.tree(log.findViewById(R.id.recycler_view)).contains("12/14/2026 - 12/20/2026"));
        String shown = Launcher.tree(log.findViewById(R.id.recycler_view));
        // 10 h 29 min is 10 + 29/60 = 10.483 h, which one decimal shows as 10.5 straight-time
        // hours, with no overtime.
        assertTrue(shown, shown.contains("12/14/2026 - 12/20/2026") && shown.contains("\"ST 10.5 hrs / OT 0.0 hrs\""));
    }

    /**
     * Signs jdoe in and returns the time log without waiting for its entries; each caller waits
     * for what it needs.
     */
    private static Activity openLog() throws Exception {
        Activity home = Launcher.signIn("jdoe", "Welcome1!");
        home.findViewById(R.id.tv_hours_worked_label).performClick();
        Activity log = Launcher.follow(home);
        assertTrue(log.getClass().getName(), log instanceof TimeLogActivity);
        return log;
    }

    /** Sets the date in the open date picker dialog and confirms it. */
    private static void pickDate(int year, int month, int day) {
        // Runs the click's posted work so the dialog is shown before getLatestDialog looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(year, month, day);
        // The dialog's own set button confirms the date; updateDate alone does not tell the screen
        // about the change.
        dialog.findViewById(R.id.button_set_date).performClick();
    }
}
