/*
 * Signs in as a craftsman and checks the default home fragment: the total-hours ticker, the trophy
 * and completed-job counts, and the pager's today and this-week pages. The expected values for
 * those pages come from calling the stats endpoint through StandInCalls. The test then taps the
 * trophies section, which replaces home with ProfileFragment opened on trophies. Back returns to
 * home, and the jobs section opens JobsFragment. shown reads the fragment in main_flipper and is
 * also used by AdminHomeTest; shownPage picks the pager child the user can see.
 */
package com.lorrimex.thetribetalentmanagement.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.home.craftsmen.HomeCraftsmenFragment;
import com.lorrimex.thetribetalentmanagement.jobs.JobsFragment;
import com.lorrimex.thetribetalentmanagement.profile.ProfileFragment;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.start.BackendTest;
import com.lorrimex.thetribetalentmanagement.start.Launcher;
import com.robinhood.ticker.TickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The craftsman's home (the default home): own totals, and the links to trophies and jobs. */
@RunWith(RobolectricTestRunner.class)
public class CraftsmanHomeTest extends BackendTest {

    /** Each test is a fresh start of the app: no permissions kept from another user. */
    @Before
    public void freshProcess() {
        PermissionHandler.Companion.clearInstance();
    }

    @Test
    public void homeShowsOwnTotalsAndLinksToTrophiesAndJobs() throws Exception {
        Activity home = Launcher.signIn("jdoe", "Welcome1!");
        Fragment shown = shown(home);
        assertTrue(String.valueOf(shown), shown instanceof HomeCraftsmenFragment);

        // 10,800 hours before this data set, plus the 10 h 29 min of the one closed pair (12/14).
        TickerView hours = shown.getView().findViewById(R.id.tv_hours_worked);
        // 10,800 plus the 10 h 29 min gives 10,810, so the 29 minutes add no whole hour. The
        // ticker shows a thousands separator.
        assertEquals("10,810", hours.getText());
        // Two trophies awarded to jdoe; none of jdoe's crews' jobs is complete.
        assertEquals("2", ((TextView) home.findViewById(R.id.tv_trophy_count)).getText().toString());
        assertEquals("0", ((TextView) home.findViewById(R.id.tv_job_count)).getText().toString());
        // The section labels are looked up through string resources, so the check follows any
        // change to their text.
        assertNotNull(Launcher.findText(home.findViewById(R.id.ll_jobs_section), home.getString(R.string.jobs_completed)));
        assertNotNull(Launcher.findText(home.findViewById(R.id.ll_trophies_section), home.getString(R.string.trophies)));

        // The pager's two pages show today's and this week's hours as the stand-in answers them.
        JsonObject stats = StandInCalls.call("jdoe", "Welcome1!", "POST", "api/v1/currentUser/stats/get", "{}").getAsJsonObject();
        ViewPager pager = shown.getView().findViewById(R.id.home_craftsman_pager);
        String[] periods = {"hoursWorkedToday", "hoursWorkedCurrentWeek"};
        for (int page = 0; page < periods.length; page++) {
            // setCurrentItem followed by idle lets the new page become visible before shownPage
            // looks for it.
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
            JsonObject time = stats.getAsJsonObject(periods[page]);
            // The ticker shows zero-padded hours and minutes: 3 hours 5 minutes gives "03:05".
            assertEquals(String.format("%02d:%02d", time.get("hours").getAsInt(), time.get("minutes").getAsInt()),
                    shownPage(shown).getView().<TickerView>findViewById(R.id.tv_hours_worked).getText());
        }

        home.findViewById(R.id.ll_trophies_section).performClick();
        Launcher.follow(home);
        shown = shown(home);
        assertTrue(String.valueOf(shown), shown instanceof ProfileFragment);
        // ProfileFragment receives an initial_page argument naming the trophies page.
        assertEquals("Trophies_fragment", shown.getArguments().getString("initial_page"));

        // Back pops the profile off, and follow drains the transaction before home is checked.
        home.onBackPressed();
        Launcher.follow(home);
        assertTrue(shown(home) instanceof HomeCraftsmenFragment);
        home.findViewById(R.id.ll_jobs_section).performClick();
        Launcher.follow(home);
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof JobsFragment);
    }

    /** The pager's page the user sees. */
    private static Fragment shownPage(Fragment home) {
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            // ViewPager keeps neighbouring pages created, so a page counts only if it is visible
            // and has the user-visible hint. The result is null when no page qualifies.
            if (page instanceof CraftsmanHoursWorkedFragment && page.isVisible() && page.getUserVisibleHint()) {
                return page;
            }
        }
        return null;
    }

    static Fragment shown(Activity home) {
        // main_flipper holds the top-level fragment shown. The cast requires an AppCompatActivity.
        return ((AppCompatActivity) home).getSupportFragmentManager().findFragmentById(R.id.main_flipper);
    }
}
