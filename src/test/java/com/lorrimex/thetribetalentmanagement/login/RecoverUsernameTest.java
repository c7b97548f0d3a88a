/*
 * Tests the forgot-username screen that opens from the login form. A birth year plus an e-mail
 * address or a phone number is submitted. The app then shows either a dialog fragment tagged
 * recover_dialog with the username and where it was sent, or an error message. outbox reads the
 * list of messages the backend has sent over plain HTTP. Tests compare its length before and after
 * a request, or read its newest entry, to prove what was or was not sent. recoverScreen and ask
 * hold the shared steps: open the screen, fill in the year, choose e-mail, type the address and
 * press the button.
 */
package com.lorrimex.thetribetalentmanagement.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.start.BackendTest;
import com.lorrimex.thetribetalentmanagement.start.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.BackendStandIn;

/** Recovering a forgotten username from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RecoverUsernameTest extends BackendTest {

    /** What the backend stand-in sent by e-mail or text so far. */
    static JsonArray outbox() throws Exception {
        // Reads the whole body as UTF-8 and parses it as a JSON array. Try-with-resources closes
        // the stream even if parsing fails.
        try (InputStream in = new URL(BackendStandIn.baseUrl() + "standin/outbox").openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray();
        }
    }

    private static Activity recoverScreen() throws Exception {
        // The forgot-username link is on the password form, which showPasswordForm brings up on
        // the login screen first.
        Activity login = Launcher.showPasswordForm(Launcher.loginScreen());
        login.findViewById(R.id.forgotUserNameTxt).performClick();
        Activity screen = Launcher.follow(login);
        assertTrue(screen.getClass().getName(), screen instanceof RecoverUsernameActivity);
        return screen;
    }

    private static void ask(Activity screen, String year, String email) {
        ((TextView) screen.findViewById(R.id.year_of_birth)).setText(year);
        // The e-mail filter is chosen before typing, so the address goes into email_input and not
        // into the phone field.
        screen.findViewById(R.id.email_filter).performClick();
        ((TextView) screen.findViewById(R.id.email_input)).setText(email);
        // The button has to be enabled once a year and an e-mail are filled in. Checking that here
        // keeps a test from clicking a disabled button and then waiting for nothing.
        assertTrue(screen.findViewById(R.id.btn_get_username).isEnabled());
        screen.findViewById(R.id.btn_get_username).performClick();
    }

    @Test
    public void emailAndBirthYearSendTheUsernameAndShowWhereTo() throws Exception {
        RecoverUsernameActivity screen = (RecoverUsernameActivity) recoverScreen();
        ask(screen, "1985", "john.doe@example.com");

        FragmentManager fragments = screen.getSupportFragmentManager();
        // The dialog only appears after the server replies, so the test polls for the fragment
        // instead of looking once.
        assertTrue(Launcher.until(() -> fragments.findFragmentByTag("recover_dialog") != null));
        View dialog = ((DialogFragment) fragments.findFragmentByTag("recover_dialog")).requireView();
        assertEquals("jdoe", ((TextView) dialog.findViewById(R.id.username)).getText().toString());
        assertEquals("Your username was sent by e-mail to john.doe@example.com.",
                ((TextView) dialog.findViewById(R.id.sentTo)).getText().toString());

        // The test takes the last outbox entry as the one this request caused. Its recipient and
        // text must agree with what the dialog showed.
        JsonArray sent = outbox();
        JsonObject last = sent.get(sent.size() - 1).getAsJsonObject();
        assertEquals("john.doe@example.com", last.get("sentTo").getAsString());
        assertEquals("Your username is jdoe", last.get("text").getAsString());
    }

    @Test
    public void theUsernameDialogIsBackWithItsContentAfterARotation() throws Exception {
        RecoverUsernameActivity screen = (RecoverUsernameActivity) recoverScreen();
        ask(screen, "1985", "john.doe@example.com");
        assertTrue(Launcher.until(() -> screen.getSupportFragmentManager().findFragmentByTag("recover_dialog") != null));

        // recreate rebuilds the activity the way a rotation would. The dialog is looked up in the
        // new activity's fragment manager, so it must have been restored there with its username
        // and sent-to text.
        FragmentManager fragments = ((RecoverUsernameActivity) Launcher.recreate(screen)).getSupportFragmentManager();
        View dialog = ((DialogFragment) fragments.findFragmentByTag("recover_dialog")).requireView();
        assertEquals("jdoe", ((TextView) dialog.findViewById(R.id.username)).getText().toString());
        assertEquals("Your username was sent by e-mail to john.doe@example.com.",
                ((TextView) dialog.findViewById(R.id.sentTo)).getText().toString());
    }

    @Test
    public void aBirthYearThatIsNotTheUsersShowsTheRefusalAndSendsNothing() throws Exception {
        Activity screen = recoverScreen();
        // Counting the outbox first lets the last assertion show that the refused request sent
        // nothing.
        int before = outbox().size();
        ask(screen, "1986", "john.doe@example.com");

        View error = screen.findViewById(R.id.errorContainer);
        assertTrue(Launcher.until(() -> error.getVisibility() == View.VISIBLE));
        assertEquals("No account matches this contact and year of birth.",
                ((TextView) screen.findViewById(R.id.errorMessage)).getText().toString());
        // After a refusal the button stays enabled, so the user can correct the year and try
        // again.
        assertTrue(screen.findViewById(R.id.btn_get_username).isEnabled());
        assertEquals(before, outbox().size());
    }

    @Test
    public void aPhoneNumberTypedAsDigitsEnablesTheButtonAndGetsTheUsernameByText() throws Exception {
        RecoverUsernameActivity screen = (RecoverUsernameActivity) recoverScreen();
        int before = outbox().size();
        ((TextView) screen.findViewById(R.id.year_of_birth)).setText("1985");
        // The text-message filter switches input to phone_input. Ten bare digits with no
        // separators must still enable the button.
        screen.findViewById(R.id.text_msg_filter).performClick();
        ((TextView) screen.findViewById(R.id.phone_input)).setText("7135550101");
        assertTrue(screen.findViewById(R.id.btn_get_username).isEnabled());
        screen.findViewById(R.id.btn_get_username).performClick();

        FragmentManager fragments = screen.getSupportFragmentManager();
        assertTrue(Launcher.until(() -> fragments.findFragmentByTag("recover_dialog") != null));
        JsonArray sent = outbox();
        // Exactly one new entry must appear, and it sits at index before, the first position after
        // the old entries.
        assertEquals(before + 1, sent.size());
        assertEquals("Your username is jdoe", sent.get(before).getAsJsonObject().get("text").getAsString());
    }
}
