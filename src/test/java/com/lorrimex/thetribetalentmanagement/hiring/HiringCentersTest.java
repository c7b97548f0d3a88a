/*
 * Opens the hiring centers screen from the login screen's apply link, answers the location
 * permission request through Robolectric, and checks the order of the centers. A test may set the
 * location.lat and location.lng system properties before opening the screen. They are cleared
 * after each test, so no test inherits another's location. With location granted, the nearest
 * center is listed first and the apply button opens a web page. With it denied, all three centers
 * still load, with a different center first.
 */
package com.lorrimex.thetribetalentmanagement.hiring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.start.BackendTest;
import com.lorrimex.thetribetalentmanagement.start.Launcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The hiring centers, reached by "Apply now" on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class HiringCentersTest extends BackendTest {

    @After
    public void noLocation() {
        System.clearProperty("location.lat");
        System.clearProperty("location.lng");
    }

    /** Taps "Apply now" and answers the location permission request; returns the centers screen. */
    private static Activity hiringCenters(boolean allowLocation) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity login = Launcher.loginScreen();
        login.findViewById(R.id.applyNowTextView).performClick();
        // getNextStartedActivity takes the intent the click fired, and start launches it.
        Activity screen = Launcher.start(shadowOf(app).getNextStartedActivity());
        assertTrue(screen instanceof HiringCentersActivity);
        // The permission library asks through its own screen; the user answers the system dialog.
        Activity ask = Launcher.start(shadowOf(app).getNextStartedActivity());
        // The asking activity records what it requested; request code and permissions are reused
        // when answering.
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        if (allowLocation) {
            // The grant is made at the application before the result is delivered, so any later
            // permission check by the app sees it granted.
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        // The result is delivered by hand, matching the grant or the denial.
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{
                allowLocation ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        return screen;
    }

    private static String row(RecyclerView list, int position) {
        // Zero measure specs are unspecified. The 1080 by 1920 layout then creates the child rows,
        // and position indexes the laid-out children, which match adapter positions only while the
        // list is unscrolled.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(position).findViewById(R.id.office_name)).getText().toString();
    }

    @Test
    public void withTheDeviceLocationTheNearestCenterComesFirstAndApplyOpensTheCareersPage() throws Exception {
        System.setProperty("location.lat", "30.45");
        System.setProperty("location.lng", "-91.19");
        Activity screen = hiringCenters(true);

        RecyclerView list = screen.findViewById(R.id.hiring_center_recycler);
        // until waits for all three centers to arrive.
        assertTrue(Launcher.until(() -> list.getAdapter().getItemCount() == 3));
        assertEquals("Baton Rouge Hiring Center", row(list, 0));

        screen.findViewById(R.id.btn_apply).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The apply button sends an ACTION_VIEW intent, checked by its action and its data string.
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://workday.example.com/careers", page.getDataString());
    }

    @Test
    public void withoutLocationPermissionAllCentersStillLoad() throws Exception {
        Activity screen = hiringCenters(false);

        RecyclerView list = screen.findViewById(R.id.hiring_center_recycler);
        assertTrue(Launcher.until(() -> list.getAdapter().getItemCount() == 3));
        // Without a location, another center leads, so the nearest-first order applies only when
        // location is granted.
        assertEquals("Houston Hiring Center", row(list, 0));
    }
}
