/*
 * A Robolectric run through one job's attendance tab. A foreman signs in, opens the job from the
 * home list and switches to the third details tab. The test then checks the day's counts, the
 * no-show rows and the first craft tab, and checks that the weekly view shows no date later than
 * today in UTC. Last, it returns to the daily view, exports the attendance and shares the exported
 * file through an email chooser.
 */
package com.lorrimex.thetribetalentmanagement.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.start.BackendTest;
import com.lorrimex.thetribetalentmanagement.start.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

/** A job's attendance for the day, exported and shared by e-mail. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest extends BackendTest {

    @Test
    public void attendanceTabShowsTheDayAndExportsItByEmail() throws Exception {
        Activity home = Launcher.signInConfirmingContact("msmith", "Foreman2#");
        Launcher.tapRow((View) Launcher.findText(home.getWindow().getDecorView(), "J-201").getParent());
        Activity details = Launcher.follow(home);
        TabLayout tabs = details.findViewById(R.id.job_details_tabs);
        assertEquals("ATTENDANCE", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).view.performClick();
        Launcher.follow(details);

        AttendanceFragment attendance = null;
        // The last AttendanceFragment in the manager is kept; if none is attached, attendance
        // stays null and the test fails at getView.
        for (Fragment f : ((FragmentActivity) details).getSupportFragmentManager().getFragments()) {
            if (f instanceof AttendanceFragment) {
                attendance = (AttendanceFragment) f;
            }
        }
        View page = attendance.getView();
        // Nobody of the job's four crew members has signed in today.
        assertEquals(Launcher.tree(page), "0", text(page, R.id.total_craftsmen_present));
        assertEquals("4", text(page, R.id.total_craftsmen_absent));
        // They are listed by name under the no-show heading.
        androidx.recyclerview.widget.RecyclerView rows = page.findViewById(R.id.recyclerView);
        // Scrolling to the last item and then idling the main looper makes the list bind its
        // bottom rows, where the no-show heading and names sit; only bound rows exist as views to
        // search.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Launcher.tree(page), Launcher.findText(page, "No Show"));
        assertNotNull(Launcher.tree(page), Launcher.findText(page, "John Doe"));
        // The first craft tab is the app's craft 1, Coatings: the foreman, in coatings, is its no-show.
        TabLayout crafts = page.findViewById(R.id.attendance_tabs);
        assertEquals("Coatings (1)", crafts.getTabAt(0).getText().toString());
        View coatings = ((android.view.ViewGroup) page.findViewById(R.id.attendance_pager)).getChildAt(0);
        assertNotNull(Launcher.tree(coatings), Launcher.findText(coatings, "Coatings - Foreman"));

        // The week lists no-shows up to today only: the days still to come have none.
        page.findViewById(R.id.weekly_button).performClick();
        Launcher.follow(details);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<String> days = new java.util.ArrayList<>();
        dates(page, days);
        // LocalDate.toString gives yyyy-MM-dd, so plain string comparison below orders days as
        // dates; the shown dates must use the same form for contains to find today.
        String today = java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString();
        assertTrue(Launcher.tree(page), days.contains(today));
        for (String day : days) {
            assertTrue(day + " is after " + today, day.compareTo(today) <= 0);
        }
        page.findViewById(R.id.daily_button).performClick();
        Launcher.follow(details);

        page.findViewById(R.id.attendance_share_button).performClick();
        Launcher.follow(details);
        // Idling for a simulated second lets posted or delayed main-thread work run before
        // exportedFile is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        File exported = attendance.exportedFile;
        assertNotNull(exported);
        assertTrue(exported + " was not written", exported.length() > 0);
        // The share options appear as a child fragment tagged "Options", not as a new activity.
        Fragment options = attendance.getChildFragmentManager().findFragmentByTag("Options");
        assertNotNull("the share options are not shown", options);
        options.getView().findViewById(R.id.share_email).performClick();
        // Robolectric records started activities on the application; the next one is the chooser,
        // which wraps the email intent as EXTRA_INTENT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The attachment must be a file Uri of the very file that was exported.
        assertEquals(Uri.fromFile(exported), email.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** The dates shown on the weekly rows under the view. */
    private static void dates(View view, java.util.List<String> out) {
        // Walks the view tree depth-first and collects the text of every attendance_timeStamp view
        // in layout order; only rows that are currently bound are seen, which is why the list is
        // scrolled before this is called.
        if (view.getId() == R.id.attendance_timeStamp) {
            out.add(((android.widget.TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                dates(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static String text(View page, int id) {
        return ((android.widget.TextView) page.findViewById(id)).getText().toString();
    }
}
