/*
 * Checks the executive home screen after a manager signs in. It covers the head count and its
 * caption, the stats pager grouped by craft and by region, and the rows that open a craft's
 * workers or a region's jobs. It also covers the radio switch from employees to candidates.
 * rowNamed finds a stats row through the text of its name view, and text reads any TextView by id.
 * Launcher.follow is called after each click so the screen the app asked for comes up before the
 * next check.
 */
package com.lorrimex.thetribetalentmanagement.home.executive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.home.JobsForLocationActivity;
import com.lorrimex.thetribetalentmanagement.jobs.CraftsmenListActivity;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.start.BackendTest;
import com.lorrimex.thetribetalentmanagement.start.Launcher;

import app.model.request.AttendanceReportRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The executive home: head counts and the per-group stats, for employees and for candidates. */
@RunWith(RobolectricTestRunner.class)
public class ExecutiveHomeTest extends BackendTest {

    /**
     * Clears the cached PermissionHandler before each test, so the previous test's user's
     * permissions are not reused.
     */
    @Before
    public void freshProcess() {
        PermissionHandler.Companion.clearInstance();
    }

    @Test
    public void executiveHomeShowsCountsAndStatsAndSwitchesToCandidates() throws Exception {
        Activity home = Launcher.signIn("rlee", "Manager3$");
        // Eight users in the stand-in are neither candidates nor lapsed employees.
        assertEquals("8", text(home, R.id.craftsmen_main_count_tv));
        // While the employee button is selected, the caption under the count uses the
        // from-last-pay-day wording.
        assertEquals(home.getString(R.string.craftsmen_from_last_pay_day), text(home, R.id.craftsmen_main_count_desc_tv));
        // Dumps every page of the pager as text. The "\n" after each quoted name makes the match
        // exact, so a longer name that begins with the same word does not count.
        String stats = Launcher.tree(home.findViewById(R.id.home_executive_pager));
        // The craft page: two active employees each have Insulation and Coatings as primary craft.
        assertTrue(stats, stats.contains("#name \"Insulation\"\n"));
        assertTrue(stats, stats.contains("#name \"Fireproofing\"\n"));

        // a craft's row opens the list of that craft's workers
        View insulator = rowNamed(home.findViewById(R.id.home_executive_pager), "Insulation");
        // Tapping the Insulation row must start CraftsmenListActivity with craft_id 3 as its
        // extra.
        insulator.performClick();
        Activity list = Launcher.follow(home);
        assertTrue(list.getClass().getName(), list instanceof CraftsmenListActivity);
        assertEquals(3, list.getIntent().getIntExtra("craft_id", 0));
        // Finishing the list and following home brings the home screen back to the front before
        // the radio buttons are used.
        list.finish();
        Launcher.follow(home);

        assertEquals(home.getString(R.string.employee), text(home, R.id.employee_rb));
        assertEquals(home.getString(R.string.candidate), text(home, R.id.candidate_rb));
        assertTrue("the employee view shows", ((RadioButton) home.findViewById(R.id.employee_rb)).isChecked());
        // Choosing candidates reloads the counts. follow lets that work run before the count and
        // caption are read again.
        home.findViewById(R.id.candidate_rb).performClick();
        Launcher.follow(home);
        // One candidate (lpatel).
        assertEquals("1", text(home, R.id.craftsmen_main_count_tv));
        assertEquals(home.getString(R.string.total_candidates_available), text(home, R.id.craftsmen_main_count_desc_tv));
    }

    @Test
    public void aRegionRowOpensThatRegionsJobs() throws Exception {
        Activity home = Launcher.signIn("rlee", "Manager3$");
        // checkActivities(true) makes Robolectric refuse to start an activity it cannot resolve
        // from the manifest, so the jobs screen has to be declared for the click to succeed.
        shadowOf(home.getApplication()).checkActivities(true);
        ViewPager pager = home.findViewById(R.id.home_executive_pager);
        // The pager's pages follow the order of GroupByType, so LOCATION's ordinal is the index of
        // the region page.
        pager.setCurrentItem(AttendanceReportRequest.GroupByType.LOCATION.ordinal());
        Launcher.follow(home);
        // The row's shown name, GC, must arrive unchanged as the location extra.
        rowNamed(pager, "GC").performClick();
        Activity jobs = Launcher.follow(home);
        assertTrue(jobs.getClass().getName(), jobs instanceof JobsForLocationActivity);
        assertEquals("GC", jobs.getIntent().getStringExtra("location"));
    }

    /** The stats row whose name is the given text. */
    private static View rowNamed(View root, String name) {
        // Matches only a TextView whose id is R.id.name and whose text equals the given string
        // exactly; contentEquals compares the CharSequence without converting it. The match
        // returns the parent, which is the row that takes the click.
        if (root instanceof TextView && name.contentEquals(((TextView) root).getText()) && root.getId() == R.id.name) {
            return (View) root.getParent();
        }
        // Searches depth-first through the children in order, so if two rows share a name, the one
        // earlier in the tree is returned.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = rowNamed(((ViewGroup) root).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when nothing matches, and the caller then fails with a NullPointerException
        // on performClick.
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
