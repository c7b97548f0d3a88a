package com.lorrimex.thetribetalentmanagement.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.start.BackendTest;
import com.lorrimex.thetribetalentmanagement.start.Launcher;
import com.lorrimex.thetribetalentmanagement.utilities.LoadingWrapperAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The sites dashboard: a site's overview and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class SitesTest extends BackendTest {

    @Test
    public void siteRowOpensItsOverviewAndTabs() throws Exception {
        Activity home = sites();
        View pasadena = CustomersTest.row(home, "Pasadena Refinery");
        assertEquals("Insulation", CustomersTest.text(pasadena, R.id.tv_job_types));
        // A shorter screen: the overview's summary rows fill it, so showing the overview moves nothing in its list.
        RuntimeEnvironment.setQualifiers("+h400dp");
        pasadena.performClick();

        Activity detail = Launcher.follow(home);
        // The overview's first page of jobs comes with the overview, before the list has moved.
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        assertEquals(2, ((SiteOverviewAdapter) ((LoadingWrapperAdapter) list.getAdapter()).getWrappedAdapter())
                .getActiveJobCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(detail.getClass().getName(), detail instanceof SiteDetailActivity);
        assertEquals("Pasadena Refinery", detail.getTitle().toString());
        TabLayout siteTabs = detail.findViewById(R.id.tabs);
        assertEquals(4, siteTabs.getTabCount());
        assertEquals("OVERVIEW", siteTabs.getTabAt(0).getText().toString());
        assertEquals("CREW MIX", siteTabs.getTabAt(1).getText().toString());
        View screen = detail.getWindow().getDecorView();
        // The overview lists the site's two active jobs (J-201 and J-205), J-201 under the title.
        list.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Launcher.tree(screen), Launcher.findText(screen, "Active jobs (2)"));
        assertNotNull(Launcher.tree(screen), Launcher.findText(screen, "J-201"));
    }

    @Test
    public void sitesSortByNameFromZToA() throws Exception {
        Activity home = sites();
        RecyclerView list = CustomersTest.sort(home, "Pasadena Refinery", "Name (Z to A)");
        assertEquals("Texas City Plant", CustomersTest.firstName(list));
    }

    @Test
    public void theDeviceTurnsWhileASitesReviewTabLoads() throws Exception {
        Activity home = sites();
        CustomersTest.row(home, "Pasadena Refinery").performClick();
        Activity detail = Launcher.follow(home);
        ViewPager pager = detail.findViewById(R.id.pager);
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // The last tab builds the site's reviews page, whose counts are then still on the way.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            Launcher.recreate(detail);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        } finally {
            RxJavaPlugins.reset();
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    /** The dashboard, on its sites tab. */
    private static Activity sites() throws Exception {
        Activity home = CustomersTest.dashboard();
        TabLayout tabs = home.findViewById(R.id.dashboard_manager_tabs);
        tabs.getTabAt(1).view.performClick();
        Launcher.follow(home);
        return home;
    }
}
