/*
 * Signs in as a foreman through Launcher, against the backend that BackendTest provides, and
 * checks the manager dashboard on HomeActivity. The first test reads the tab strip's three titles
 * and then taps a tab, letting Launcher.follow run the queued work before it reads the pager's
 * page. The second test relaunches the app from the splash screen with only a notification-type
 * extra set, and expects the dashboard to open on its time tracker page.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorrimex.thetribetalentmanagement.NotificationConstants;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.home.HomeActivity;
import com.lorrimex.thetribetalentmanagement.splashscreen.SplashScreenActivity;
import com.lorrimex.thetribetalentmanagement.start.BackendTest;
import com.lorrimex.thetribetalentmanagement.start.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The manager dashboard's tabs, as the user's permissions allow them. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends BackendTest {

    @Test
    public void foremanLandsOnDashboardAndSwitchesTabs() throws Exception {
        // signInConfirmingContact returns the activity in front after sign-in. The foreman's
        // permissions make that HomeActivity with the three manager tabs.
        Activity home = Launcher.signInConfirmingContact("msmith", "Foreman2#");
        assertTrue(home instanceof HomeActivity);
        TabLayout tabs = home.findViewById(R.id.dashboard_manager_tabs);
        ViewPager pager = home.findViewById(R.id.dashboard_manager_pager);
        assertEquals(3, tabs.getTabCount());
        assertEquals("MY JOBS", tabs.getTabAt(0).getText().toString());
        assertEquals("Reviews", tabs.getTabAt(1).getText().toString());
        assertEquals("TIME TRACKER", tabs.getTabAt(2).getText().toString());
        assertEquals(0, pager.getCurrentItem());
        // The tab's view is clicked, not selected through the API, so the same click path as a
        // user's tap runs. follow then drains what the click queued, so the pager has moved from
        // item 0 to item 1.
        tabs.getTabAt(1).view.performClick();
        Launcher.follow(home);
        assertEquals(1, pager.getCurrentItem());
    }

    /** The extended sign-in notification opens the dashboard on its time tracker tab. */
    @Test
    public void extendedSignInNotificationOpensTheTimeTracker() throws Exception {
        Launcher.signInConfirmingContact("msmith", "Foreman2#");
        // The intent targets the splash screen with the type stored under the key that
        // NotificationConstants supplies. The sign-in above runs first, so this launch begins with
        // that account already signed in.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class);
        push.putExtra(NotificationConstants.Companion.getNotificationTypeKey(),
                NotificationConstants.NotificationCategory.EXTENDED_SIGN_IN);
        // start launches the splash screen, and follow returns whatever activity it went on to
        // open.
        Activity home = Launcher.follow(Launcher.start(push));
        // The switch to the tab is posted to run 100 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Idling 200 ms, twice the posted delay, lets the tab switch run. The class name is the
        // failure message if some other screen came up.
        assertTrue(home.getClass().getName(), home instanceof HomeActivity);
        ViewPager pager = home.findViewById(R.id.dashboard_manager_pager);
        // The title is read from the pager's current page, not from the tab strip, so the check
        // fails if only the tabs moved.
        assertEquals("TIME TRACKER", String.valueOf(pager.getAdapter().getPageTitle(pager.getCurrentItem())));
    }
}
