package com.lorrimex.thetribetalentmanagement.home.clocktime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.gson.JsonObject;
import com.google.android.material.tabs.TabLayout;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.home.StandInCalls;
import com.lorrimex.thetribetalentmanagement.home.Waits;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.start.BackendTest;
import com.lorrimex.thetribetalentmanagement.start.Launcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Map;

/**
 * Clocking oneself in on the map tab. The device's parts are set up as on a phone standing at
 * the Pasadena Refinery gate: location (the Play-services stand-in reads location.lat/lng), a
 * front camera, the permissions granted, and a camera app that answers the photo request.
 */
@RunWith(RobolectricTestRunner.class)
public class ClockInTest extends BackendTest {

    @Before
    public void device() throws Exception {
        // a fresh process: no permissions and no file-provider roots kept from an earlier test's folders
        PermissionHandler.Companion.clearInstance();
        // sCache is a private static field, so it is reached by reflection; if the library drops
        // or renames it, getDeclaredField throws and every test here fails in setup.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // site 11, Pasadena Refinery, in data.json
        System.setProperty("location.lat", "29.7006");
        System.setProperty("location.lng", "-95.1844");
        Application app = RuntimeEnvironment.getApplication();
        // Granting before the screen starts lets its permission checks pass; any permission screen
        // the app still opens is started by runScreens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The GPS provider is enabled so the screen's location lookup has a provider to use.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A camera with id "1" facing front is registered, so the screen finds a front camera for
        // the clock-in photo.
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        ((ShadowCameraCharacteristics) Shadow.extract(front))
                .set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("1", front);
        // Registering this resolve info makes the ACTION_IMAGE_CAPTURE intent resolve to an
        // activity; without it the photo request has no target.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // as on a device, the public Pictures folder lies in the external storage root
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
    }

    @After
    public void noLocation() {
        // Cleared after every test so neither the site position nor the far-away one set by
        // farFromEverySiteTheClockButtonStaysOff carries over to later tests in the same JVM.
        System.clearProperty("location.lat");
        System.clearProperty("location.lng");
    }

    @Test
    public void clockInAndOutAtTheSiteWithPhotosRecordsBothEntries() throws Exception {
        Activity home = Launcher.signIn("jdoe", "Welcome1!");
        home.findViewById(R.id.action_timetracker).performClick();
        // Runs the click's posted work so the started activity is recorded before it is taken.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity returns only the recorded intent; Launcher.start creates the
        // activity from it.
        Activity clock = Launcher.start(shadowOf(home.getApplication()).getNextStartedActivity());
        assertTrue(clock instanceof ClockInActivity);

        TabLayout tabs = clock.findViewById(R.id.clockin_tabs);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();   // the MAPS tab
        // Starts the screens the map tab opens, such as the permission screen, until none come for
        // 3 seconds.
        runScreens(clock, null);
        Button inOut = clock.findViewById(R.id.bt_in_out_button);
        // The in/out button is enabled only once the screen has placed the device inside a site
        // area.
        assertTrue(Waits.until(inOut::isEnabled));
        TextView area = clock.findViewById(R.id.tv_area_name);
        assertEquals(View.VISIBLE, area.getVisibility());
        // the area's geofence contains the device, so its enter event went to the transition service
        GeofencingEvent entered = null;
        // Drains every started service and keeps the last one aimed at the transition service; an
        // intent with no component would make getComponent return null and throw here.
        for (Intent s; (s = shadowOf(home.getApplication()).getNextStartedService()) != null; ) {
            if (GeofenceTransitionService.class.getName().equals(s.getComponent().getClassName())) {
                entered = GeofencingEvent.fromIntent(s);
            }
        }
        assertNotNull("no geofence event", entered);
        // The event must be an enter transition, as the device starts inside the area.
        assertEquals(Geofence.GEOFENCE_TRANSITION_ENTER, entered.getGeofenceTransition());

        inOut.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View row = null;
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            // The crew chooser is the showing dialog that has the crew list; its first crew is
            // chosen and continue pressed.
            if (d.isShowing() && d.findViewById(R.id.rv_crews) != null) {
                // The wait's result is not checked; an empty list makes getChildAt(0) return null
                // and the next line throw.
                Waits.until(() -> ((ViewGroup) d.findViewById(R.id.rv_crews)).getChildCount() > 0);
                row = ((ViewGroup) d.findViewById(R.id.rv_crews)).getChildAt(0);
                row.findViewById(R.id.main_layout).performClick();
                d.findViewById(R.id.tv_continue).performClick();
            }
        }
        assertNotNull("no crew to choose", row);
        // Clocking in asks for a photo, which takePhoto supplies before the entry is recorded.
        takePhoto(clock);

        TextView clockedIn = clock.findViewById(R.id.tv_useris_clock_in);
        assertTrue(Waits.until(() -> clockedIn.getVisibility() == View.VISIBLE));
        assertEquals(clock.getString(R.string.clock_out), inOut.getText().toString());

        // LocalDate.now uses the JVM's default zone, and the query asks for that one day only.
        String today = LocalDate.now().toString();
        JsonObject history = StandInCalls.call("jdoe", "Welcome1!", "GET",
                "api/v4/timeEntriesForCraftsman?craftsmanId=101&startDate=" + today + "&endDate=" + today, null)
                .getAsJsonObject();
        JsonObject latest = history.getAsJsonObject("latestEntry");
        assertEquals("Sign In", latest.get("entryType").getAsString());
        // The entry must carry the uploaded photo's address under the uploads path.
        assertTrue(latest.toString(), latest.toString().contains("https://files.example.com/uploads/"));

        // then out again: confirm leaving without injury, another photo
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_done) != null) {
                d.findViewById(R.id.tv_done).performClick();   // closes the clocked-in confirmation
            }
        }
        // Runs the dismissal's work before the button is pressed again.
        shadowOf(Looper.getMainLooper()).idle();
        inOut.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView ack = null;
        // The clock-out confirmation is the showing dialog with the acknowledgement text; its done
        // button accepts it.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_user_ack) != null) {
                ack = d.findViewById(R.id.tv_user_ack);
                d.findViewById(R.id.tv_done).performClick();
            }
        }
        assertNotNull("no clock-out confirmation", ack);
        // The acknowledgement embeds the signed-in user's full name.
        assertEquals("I, John Doe, verify that I am leaving the work site without injury", ack.getText().toString());
        takePhoto(clock);
        // The clocked-in notice goes away only after the second photo is delivered.
        assertTrue(Waits.until(() -> clockedIn.getVisibility() == View.GONE));
        assertEquals(clock.getString(R.string.clock_in), inOut.getText().toString());
        latest = StandInCalls.call("jdoe", "Welcome1!", "GET",
                "api/v4/timeEntriesForCraftsman?craftsmanId=101&startDate=" + today + "&endDate=" + today, null)
                .getAsJsonObject().getAsJsonObject("latestEntry");
        // Read again after clocking out; the day's latest entry has turned from sign-in to
        // sign-out.
        assertEquals("Sign Out", latest.get("entryType").getAsString());
    }

    /** The camera app answers the screen's photo request: saves a picture where asked, then OK. */
    private static void takePhoto(Activity clock) throws Exception {
        // The capture request is returned, not started; any other screen that opens meanwhile is
        // started as usual.
        Intent photo = runScreens(clock, MediaStore.ACTION_IMAGE_CAPTURE);
        assertNotNull("no photo asked for", photo);
        File asked = null;   // the screen's new, still empty picture file
        // Takes the last empty file whose name starts with JPEG_; the screen creates this file
        // before asking for a photo, and the clock-in photo is no longer empty, so a second call
        // finds only the new file.
        for (File f : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles()) {
            if (f.getName().startsWith("JPEG_") && f.length() == 0) {
                asked = f;
            }
        }
        // If no empty file was found, asked is null and this constructor throws.
        try (FileOutputStream out = new FileOutputStream(asked)) {
            // An 8×8 image written as PNG is enough to make the file non-empty for the screen to
            // upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Hands RESULT_OK to the screen as the answer to the recorded capture request.
        shadowOf(clock).receiveResult(photo, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void farFromEverySiteTheClockButtonStaysOff() throws Exception {
        System.setProperty("location.lat", "47.6062");   // Seattle, over 800 miles from each site
        System.setProperty("location.lng", "-122.3321");
        Activity home = Launcher.signIn("jdoe", "Welcome1!");
        home.findViewById(R.id.action_timetracker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity clock = Launcher.start(shadowOf(home.getApplication()).getNextStartedActivity());
        TabLayout tabs = clock.findViewById(R.id.clockin_tabs);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // Starts the screens the map tab opens, as in the clock-in test.
        runScreens(clock, null);

        TextView error = clock.findViewById(R.id.tv_error);
        assertTrue(Waits.until(() -> error.getVisibility() == View.VISIBLE));
        // With no site near, the button stays disabled and no area name is shown, while the error
        // text is visible.
        assertFalse(clock.findViewById(R.id.bt_in_out_button).isEnabled());
        assertEquals(View.GONE, clock.findViewById(R.id.tv_area_name).getVisibility());
    }

    /**
     * Runs the looper and starts the screens the app opens (the permission screen among them)
     * until quiet; returns the request of the given action if one came (it is not started).
     */
    private static Intent runScreens(Activity from, String action) throws Exception {
        // Holds the latest intent of the given action; later ones of that action replace it.
        Intent asked = null;
        // The quiet window is wall time: 3 seconds after start, pushed back 3 seconds after every
        // screen started.
        long settled = System.currentTimeMillis() + 3_000;
        while (System.currentTimeMillis() < settled) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(from.getApplication()).getNextStartedActivity();
            if (next == null) {
                // Nothing new was started; a short pause lets other threads post work before the
                // next idle.
                Thread.sleep(50);
            } else if (action != null && action.equals(next.getAction())) {
                asked = next;
            } else {
                // Starts the screen and follows whatever it starts in turn, then restarts the
                // quiet window; for example, a permission screen started at 1 s keeps the loop
                // going until at least 4 s.
                Launcher.follow(Launcher.start(next));
                settled = System.currentTimeMillis() + 3_000;
            }
        }
        return asked;
    }
}
