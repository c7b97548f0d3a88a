package com.lorrimex.thetribetalentmanagement.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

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

/** J7: the craftsman's home (the default home): own totals, and the links to trophies and jobs. */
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
        assertEquals("10,810", hours.getText());
        // Two trophies awarded to jdoe; none of jdoe's crews' jobs is complete.
        assertEquals("2", ((TextView) home.findViewById(R.id.tv_trophy_count)).getText().toString());
        assertEquals("0", ((TextView) home.findViewById(R.id.tv_job_count)).getText().toString());

        home.findViewById(R.id.ll_trophies_section).performClick();
        Launcher.follow(home);
        shown = shown(home);
        assertTrue(String.valueOf(shown), shown instanceof ProfileFragment);
        assertEquals("Trophies_fragment", shown.getArguments().getString("initial_page"));

        home.onBackPressed();
        Launcher.follow(home);
        assertTrue(shown(home) instanceof HomeCraftsmenFragment);
        home.findViewById(R.id.ll_jobs_section).performClick();
        Launcher.follow(home);
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof JobsFragment);
    }

    static Fragment shown(Activity home) {
        return ((AppCompatActivity) home).getSupportFragmentManager().findFragmentById(R.id.main_flipper);
    }
}
