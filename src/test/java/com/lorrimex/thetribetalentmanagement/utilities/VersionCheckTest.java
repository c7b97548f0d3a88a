/*
 * Robolectric tests that start the app signed out against a backend whose data file lists a chosen
 * store version, then read the update dialog shown over the login screen. startWithStoreVersion
 * builds that data file, restarts BackendStandIn with it and waits for a dialog. Each test then
 * checks the message text. The forced case also presses the positive button and reads the store
 * intent it starts.
 */
package com.lorrimex.thetribetalentmanagement.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrimex.thetribetalentmanagement.login.LoginActivity;
import com.lorrimex.thetribetalentmanagement.start.BackendTest;
import com.lorrimex.thetribetalentmanagement.start.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import server.BackendStandIn;

/** The update check: the store page's version against the app's 3.22, over the login screen. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest extends BackendTest {

    /** A signed-out start with the stand-in's store listing the version; the dialog it brings. */
    private static AlertDialog startWithStoreVersion(String version) throws Exception {
        // The shared default data is parsed and edited as JSON, so every other field stays as that
        // file has it and only storeVersion is replaced.
        JsonObject data = JsonParser.parseString(Files.readString(BackendStandIn.defaultDataFile())).getAsJsonObject();
        data.addProperty("storeVersion", version);
        Path file = Files.createTempFile("store-version", ".json");
        file.toFile().deleteOnExit();
        Files.writeString(file, data.toString());
        // The restart uses the port taken from baseUrl, so requests still reach the same address
        // but are answered from the edited copy.
        BackendStandIn.start(new URL(BackendStandIn.baseUrl()).getPort(), file);
        assertTrue(Launcher.loginScreen() instanceof LoginActivity);
        // The dialog appears after the login screen, so the test polls for it. Reading
        // getLatestDialog at once could give null.
        assertTrue(Launcher.until(() -> ShadowDialog.getLatestDialog() != null));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void twoMinorStepsAheadForcesTheUpdateAndOkOpensTheStore() throws Exception {
        // 3.24 is two minor steps past the app's 3.22 and gets the required-update wording, while
        // 3.23 in the next test gets the optional wording.
        AlertDialog dialog = startWithStoreVersion("3.24");
        assertEquals("Version 3.24 is required (you have 3.22). Please update to continue.", message(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the click posted, so the started activity is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.lorrimex.thetribetalentmanagement", store.getDataString());
    }

    @Test
    public void oneMinorStepAheadOffersTheUpdate() throws Exception {
        AlertDialog dialog = startWithStoreVersion("3.23");
        assertEquals("Version 3.23 is available. Would you like to update?", message(dialog));
    }
}
