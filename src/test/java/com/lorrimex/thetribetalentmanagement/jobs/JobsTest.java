package com.lorrimex.thetribetalentmanagement.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.start.BackendTest;
import com.lorrimex.thetribetalentmanagement.start.Launcher;

import app.model.CrewMember2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.Instant;
import java.util.Locale;

/** The jobs list, a job's details with its crew mix and team, and the craftsmen list. */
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
        assertNotNull(Launcher.findText(screen, "Insulation (0)"));
        Launcher.tapRow((View) Launcher.findText(screen, "0 Journeyman").getParent());

        Activity craftsmen = Launcher.follow(details);
        View list = craftsmen.getWindow().getDecorView();

        assertTrue(craftsmen.getClass().getName(), craftsmen instanceof CraftsmenListActivity);
        assertEquals("Insulation , Journeyman", craftsmen.getTitle().toString());
        assertNotNull(Launcher.findText(list, "John Doe"));
        assertNotNull(Launcher.findText(list, "Carlos Garcia"));
        // Both have been at the site since their crew there (Unit 3 day crew) was formed on 1 Oct 2026;
        // the header's site experience is the average of the rows'. The server rounds it to hundredths
        // and the app keeps it as a float.
        String months = String.format(Locale.US, "%.1f mos", (float) (Math.round(
                Duration.between(Instant.parse("2026-10-01T14:00:00Z"), Instant.now()).toMinutes() / 438.3) / 100.0));
        assertEquals(Launcher.tree(list), months, text(list.findViewById(R.id.craftsmen_experience_site)));
        float average = Float.parseFloat(text(list.findViewById(R.id.tv_avg_site_exp)));
        assertEquals(months, String.format(Locale.US, "%.1f mos", average));

        // The view toggle is on screen; its second view: John Doe's row shows his two documents'
        // icons, then one icon per skill (Insulation, Scaffolding).
        assertTrue(Launcher.tree(list), craftsmen.findViewById(R.id.tv_exp).isShown());
        craftsmen.findViewById(R.id.tv_exp).performClick();
        RecyclerView rows = craftsmen.findViewById(R.id.recyclerView);
        assertTrue(Launcher.tree(list), Launcher.until(() -> iconsOf(rows, "John Doe") == 4));
    }

    private static int iconsOf(RecyclerView rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            ViewGroup icons = row.findViewById(R.id.document_parent_container);
            if (icons != null && row.getTag() instanceof CrewMember2 && name.equals(((CrewMember2) row.getTag()).getName())) {
                return icons.getChildCount();
            }
        }
        return -1;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
