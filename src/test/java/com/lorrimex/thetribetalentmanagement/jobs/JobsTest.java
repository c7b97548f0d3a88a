package com.lorrimex.thetribetalentmanagement.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.start.BackendTest;
import com.lorrimex.thetribetalentmanagement.start.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J14: the jobs list, a job's details with its crew mix and team, and the craftsmen list. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest extends BackendTest {

    @Test
    public void jobRowOpensDetailsWithCrewMixTeamAndCraftsmen() throws Exception {
        Activity home = Launcher.signInConfirmingContact("msmith", "Foreman2#");
        View decor = home.getWindow().getDecorView();
        // The foreman's jobs: the active ones (J-204 is finished).
        assertNotNull(Launcher.tree(decor), Launcher.findText(decor, "Current (4)"));
        Launcher.tapRow((View) Launcher.findText(decor, "J-201").getParent());

        Activity details = Launcher.follow(home);
        assertTrue(details.getClass().getName(), details instanceof JobDetailsActivity);
        View screen = details.getWindow().getDecorView();
        assertEquals("J-201", details.getTitle().toString());
        TabLayout tabs = details.findViewById(R.id.job_details_tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("CREW MIX", tabs.getTabAt(0).getText().toString());
        // The team tab lists the job's crew members.
        assertNotNull(Launcher.tree(screen), Launcher.findText(screen, "John Doe"));
        assertNotNull(Launcher.findText(screen, "Carlos Garcia"));
        // The crew mix has one title per craft on the job, with its levels under it.
        assertNotNull(Launcher.findText(screen, "Insulator (0)"));
        Launcher.tapRow((View) Launcher.findText(screen, "0 Journeyman").getParent());

        Activity craftsmen = Launcher.follow(details);
        View list = craftsmen.getWindow().getDecorView();

        assertTrue(craftsmen.getClass().getName(), craftsmen instanceof CraftsmenListActivity);
        assertEquals("Insulator , Journeyman", craftsmen.getTitle().toString());
        assertNotNull(Launcher.findText(list, "John Doe"));
        assertNotNull(Launcher.findText(list, "Carlos Garcia"));
    }
}
