/*
 * Robolectric tests that drive the password-change screen through the UI, reached either by
 * signing in with a password the backend requires changing or from the drawer header's drop-down
 * menu, and then check the outcome against the backend itself. The UI helpers fill the form and
 * wait for dialogs by fragment tag. signInStatus posts credentials over HTTP, so each test can
 * prove that the new password works and the old one is refused. freshProcess clears the
 * PermissionHandler instance before every test so nothing from an earlier sign-in carries over.
 */
package com.lorrimex.thetribetalentmanagement.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.home.HomeActivity;
import com.lorrimex.thetribetalentmanagement.login.EmailPhoneUpdateActivity;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.start.BackendTest;
import com.lorrimex.thetribetalentmanagement.start.Launcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.BackendStandIn;

/** Changing the password, forced at sign-in or chosen from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest extends BackendTest {

    @Before
    public void freshProcess() {
        PermissionHandler.Companion.clearInstance();
    }

    /** The backend stand-in's answer to a sign-in with these credentials (200 or 400). */
    static int signInStatus(String user, String password) throws Exception {
        // Posts the credentials as JSON straight to the authenticate endpoint, apart from the
        // app's own session; user and password are spliced into the JSON text exactly as given.
        HttpURLConnection c = (HttpURLConnection) new URL(BackendStandIn.baseUrl() + "api/v4/users/authenticate")
                .openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"userName\":\"" + user + "\",\"password\":\"" + password + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and reads only the status, so a refused sign-in comes
        // back as 400 here instead of the IOException that getInputStream would throw.
        return c.getResponseCode();
    }

    /**
     * The same new password goes into both new-password fields, so the confirmation always
     * matches; the create button must already be enabled, or the assertion fails before the click.
     */
    private static void fill(Activity screen, String current, String next) {
        ((TextView) screen.findViewById(R.id.currentPasswordEditText)).setText(current);
        ((TextView) screen.findViewById(R.id.newPasswordEditText)).setText(next);
        ((TextView) screen.findViewById(R.id.confirmNewPasswordEditText)).setText(next);
        assertTrue(screen.findViewById(R.id.btnCreatePassword).isEnabled());
        screen.findViewById(R.id.btnCreatePassword).performClick();
    }

    /**
     * Waits through Launcher.until for a fragment carrying the tag, failing with the tag as the
     * message if it never appears, then returns it cast to DialogFragment.
     */
    private static DialogFragment dialog(Activity screen, String tag) throws Exception {
        assertTrue(tag, Launcher.until(() ->
                ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(tag) != null));
        return (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** From the drawer header's drop-down: Change password. */
    private static Activity fromDrawer(Activity home) throws Exception {
        home.findViewById(R.id.navigation_drop_down).performClick();
        // The drop-down's popup is shown through the main looper, so the looper is idled before
        // the latest popup window is read.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's content view wraps its list, so the ListView is found by searching the view
        // tree rather than by id.
        ListView items = list(menu.getContentView());
        assertEquals("Change Password", ((android.view.MenuItem) items.getItemAtPosition(0)).getTitle().toString());
        // Clicks row 0, which the line above proved is Change Password; Launcher.follow then gives
        // the screen the click opened.
        items.performItemClick(items.getChildAt(0), 0, items.getItemIdAtPosition(0));
        Activity screen = Launcher.follow(home);
        assertTrue(screen.getClass().getName(), screen instanceof ChangePasswordActivity);
        return screen;
    }

    /**
     * Depth-first, pre-order search that returns the first ListView under view, or null when there
     * is none.
     */
    private static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aRequiredChangeAtSignInSetsTheNewPasswordAndSignInGoesOn() throws Exception {
        Activity login = Launcher.showPasswordForm(Launcher.loginScreen());
        ((TextView) login.findViewById(R.id.username)).setText("tnguyen");
        ((TextView) login.findViewById(R.id.password)).setText("Temp4%pass");
        login.findViewById(R.id.logInButton).performClick();
        Activity screen = Launcher.follow(login);
        // A sign-in with a password the backend flags for change opens ChangePasswordActivity
        // instead of going on.
        assertTrue(screen.getClass().getName(), screen instanceof ChangePasswordActivity);

        // The forced change shows a "Create password" dialog first; its create button is pressed
        // before the form is filled.
        dialog(screen, "Create password").requireView().findViewById(R.id.btn_create).performClick();
        fill(screen, "Temp4%pass", "Fresh5#Pass");
        // After a successful change a "password_dialog" appears; continuing from it finishes the
        // change screen.
        dialog(screen, "password_dialog").requireView().findViewById(R.id.btn_continue).performClick();
        assertTrue(screen.isFinishing());

        // The change screen's result code and data are handed to the login screen with
        // receiveResult, as the result of the intent that started it, so the login flow can go on.
        shadowOf(login).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        // tnguyen must also confirm his phone: the sign-in goes on to that screen.
        Activity next = Launcher.follow(login);
        assertTrue(next.getClass().getName(), next instanceof EmailPhoneUpdateActivity);
        // The backend now accepts only the new password: 200 for it, 400 for the temporary one.
        assertEquals(200, signInStatus("tnguyen", "Fresh5#Pass"));
        assertEquals(400, signInStatus("tnguyen", "Temp4%pass"));
    }

    @Test
    public void fromTheDrawerTheNewPasswordReplacesTheOld() throws Exception {
        Activity home = Launcher.signIn("jdoe", "Welcome1!");
        assertTrue(home instanceof HomeActivity);
        Activity screen = fromDrawer(home);
        // Opened from the drawer the change is by choice, so no "Create password" dialog is
        // present.
        assertNull(((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("Create password"));

        fill(screen, "Welcome1!", "Another9$Pass");
        dialog(screen, "password_dialog").requireView().findViewById(R.id.btn_continue).performClick();

        // The screen closes and the backend has swapped the passwords.
        assertTrue(screen.isFinishing());
        assertEquals(200, signInStatus("jdoe", "Another9$Pass"));
        assertEquals(400, signInStatus("jdoe", "Welcome1!"));
    }

    @Test
    public void aWrongCurrentPasswordShowsTheRefusalAndChangesNothing() throws Exception {
        Activity screen = fromDrawer(Launcher.signIn("rlee", "Manager3$"));
        fill(screen, "NotMine1!", "Another9$Pass");

        View error = screen.findViewById(R.id.errorContainer);
        // The refusal appears only later, so the test waits for the error container to become
        // visible before reading its message.
        assertTrue(Launcher.until(() -> error.getVisibility() == View.VISIBLE));
        assertEquals("The current password is incorrect.",
                ((TextView) screen.findViewById(R.id.errorMessage)).getText().toString());
        // The refused change leaves the original password working.
        assertEquals(200, signInStatus("rlee", "Manager3$"));

        // With no mail app on the device, "need help" leaves the screen as it is.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities(true), Robolectric's startActivity throws when no activity resolves
        // the intent, so this click exercises how the screen copes with that failure; the screen
        // must stay open.
        screen.findViewById(R.id.txt_need_help).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
    }
}
