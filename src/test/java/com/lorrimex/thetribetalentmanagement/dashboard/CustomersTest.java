/*
 * Robolectric tests of the manager dashboard that an executive reaches from the drawer after
 * signing in. The helpers find a list row by its shown name, sort the list holding it through the
 * tv_sort popup, and read the first named row, so each test works on what is displayed rather than
 * on adapter data. One test checks the sort order; the other follows a customer row to its detail
 * screen and then a job to its job details.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lorrimex.thetribetalentmanagement.NavigationDrawerAdapter;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.jobs.JobDetailsActivity;
import com.lorrimex.thetribetalentmanagement.start.BackendTest;
import com.lorrimex.thetribetalentmanagement.start.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The customers dashboard: a customer's summary and its jobs. */
@RunWith(RobolectricTestRunner.class)
public class CustomersTest extends BackendTest {

    /** The executive's drawer row Dashboard: its tabs are customers and sites. */
    static Activity dashboard() throws Exception {
        Activity home = Launcher.signIn("rlee", "Manager3$");
        Launcher.drawer(home, NavigationDrawerAdapter.DrawerItem.DASHBOARD);
        // Idling for a simulated second lets the dashboard's loaded data reach its lists before
        // any row is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return home;
    }

    /** The list row (root_view) that shows the name. */
    static View row(Activity screen, String name) {
        View row = Launcher.findText(screen.getWindow().getDecorView(), name);
        assertNotNull(Launcher.tree(screen.getWindow().getDecorView()), row);
        // Climbs from the matched text to its ancestor with id root_view, which is the whole row,
        // so clicks and text lookups cover the row rather than one label.
        while (row.getId() != R.id.root_view) {
            row = (View) row.getParent();
        }
        return row;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps Sort above the list that shows the name, picks the entry with the label; answers the list. */
    static RecyclerView sort(Activity home, String shown, String label) throws Exception {
        View list = row(home, shown);
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        // findViewById searches the list's own subtree, so the tv_sort control must sit inside
        // this RecyclerView, and tapping it sorts this list rather than another page's.
        list.findViewById(R.id.tv_sort).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View entry = Launcher.findText(menu, label);
        assertNotNull(Launcher.tree(menu), entry);
        // Raises the entry to the ListView's direct child, the row that getPositionForView and
        // performItemClick work with.
        while (!(entry.getParent() instanceof ListView)) {
            entry = (View) entry.getParent();
        }
        ListView entries = (ListView) entry.getParent();
        int position = entries.getPositionForView(entry);
        // performItemClick goes through the ListView's item click listener, as a tap on that row
        // would.
        entries.performItemClick(entry, position, entries.getItemIdAtPosition(position));
        Launcher.follow(home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (RecyclerView) list;
    }

    /** The name of the list's first content row (tv_name). */
    static String firstName(RecyclerView list) {
        // The children are the rows currently laid out, in screen order; rows without tv_name,
        // such as a header, are passed over.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) {
                return name.getText().toString();
            }
        }
        // With no named row, the view tree is returned instead, so the caller's assertEquals fails
        // and shows it.
        return Launcher.tree(list);
    }

    @Test
    public void customersSortByCraftsmenCount() throws Exception {
        Activity home = dashboard();
        // Delta Power has nobody assigned: the fewest.
        RecyclerView list = sort(home, "Bayou Chemicals", "Craftsmen count (low to high)");
        assertEquals("Delta Power", firstName(list));
    }

    @Test
    public void customerRowOpensItsSummaryAndJobs() throws Exception {
        Activity home = dashboard();
        TabLayout tabs = home.findViewById(R.id.dashboard_manager_tabs);
        assertEquals("Customers", tabs.getTabAt(0).getText().toString());
        assertEquals("Sites", tabs.getTabAt(1).getText().toString());
        // text() returns the first view with the given id in the pager's tree.
        View list = home.findViewById(R.id.dashboard_manager_pager);
        // Delta Power's one job is finished: two customers are active.
        assertEquals("Active Customers", text(list, R.id.tv_first_text));
        assertEquals("2", text(list, R.id.tv_first_block_count));
        View bayou = row(home, "Bayou Chemicals");
        assertEquals("Scaffolding", text(bayou, R.id.tv_job_types));
        bayou.performClick();

        Activity detail = Launcher.follow(home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(detail.getClass().getName(), detail instanceof CustomerDetailActivity);
        assertEquals("Bayou Chemicals", detail.getTitle().toString());
        View screen = detail.getWindow().getDecorView();
        assertNotNull(Launcher.tree(screen), Launcher.findText(screen, "Active jobs (1)"));
        View job = Launcher.findText(screen, "J-203");
        // Stops at the label itself or its nearest ancestor that has a click listener, so the
        // click reaches whatever handles the job row.
        while (!job.hasOnClickListeners()) {
            job = (View) job.getParent();
        }
        job.performClick();
        Activity jobDetails = Launcher.follow(detail);
        assertTrue(jobDetails.getClass().getName(), jobDetails instanceof JobDetailsActivity);
        assertEquals("J-203", jobDetails.getTitle().toString());
    }
}
