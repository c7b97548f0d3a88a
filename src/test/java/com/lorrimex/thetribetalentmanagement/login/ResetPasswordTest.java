/*
 * Drives the forgot-password screen from the login screen's password form: ask fills in a user
 * name and an e-mail contact, then submits. On success the form container is hidden and a
 * confirmation container shown. The temporary password is then read back from the backend outbox,
 * through RecoverUsernameTest.outbox. Signing in with it must open the forced password change. A
 * contact that does not match leaves the form shown with an error.
 */
package com.lorrimex.thetribetalentmanagement.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.profile.ChangePasswordActivity;
import com.lorrimex.thetribetalentmanagement.start.BackendTest;
import com.lorrimex.thetribetalentmanagement.start.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Resetting a forgotten password from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest extends BackendTest {

    private static Activity resetScreen() throws Exception {
        Activity login = Launcher.showPasswordForm(Launcher.loginScreen());
        login.findViewById(R.id.forgotPasswordTxt).performClick();
        Activity screen = Launcher.follow(login);
        assertTrue(screen.getClass().getName(), screen instanceof ResetPasswordActivity);
        return screen;
    }

    private static void ask(Activity screen, String user, String email) {
        ((TextView) screen.findViewById(R.id.username)).setText(user);
        screen.findViewById(R.id.email_filter).performClick();
        ((TextView) screen.findViewById(R.id.email_input)).setText(email);
        // Asserting the button enabled first makes a disabled button fail here instead of as a
        // timeout on the result.
        assertTrue(screen.findViewById(R.id.btnSubmitRequest).isEnabled());
        screen.findViewById(R.id.btnSubmitRequest).performClick();
    }

    @Test
    public void theTemporaryPasswordIsSentAndSignsInToAForcedChange() throws Exception {
        Activity screen = resetScreen();
        ask(screen, "jdoe", "john.doe@example.com");

        View done = screen.findViewById(R.id.submitted_text_container);
        // The reset is answered asynchronously, so poll until the confirmation container shows.
        assertTrue(Launcher.until(() -> done.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, screen.findViewById(R.id.submit_form_container).getVisibility());
        assertEquals("A temporary password was sent to john.doe@example.com.",
                ((TextView) screen.findViewById(R.id.txt_message)).getText().toString());

        JsonArray sent = RecoverUsernameTest.outbox();
        String text = sent.get(sent.size() - 1).getAsJsonObject().get("text").getAsString();
        // The text after the last space is taken as the password, so the message must end with it
        // as its last word: for a text ending "is Q7x" this yields "Q7x".
        String temporary = text.substring(text.lastIndexOf(' ') + 1);
        // A temporary password leads to the password change screen instead of home.
        assertTrue(Launcher.signIn("jdoe", temporary) instanceof ChangePasswordActivity);
    }

    @Test
    public void aContactThatIsNotTheUsersShowsTheRefusal() throws Exception {
        Activity screen = resetScreen();
        ask(screen, "jdoe", "someone.else@example.com");

        View error = screen.findViewById(R.id.errorContainer);
        assertTrue(Launcher.until(() -> error.getVisibility() == View.VISIBLE));
        assertEquals("No account matches this user name and contact.",
                ((TextView) screen.findViewById(R.id.errorMessage)).getText().toString());
        // After a refusal the form stays visible so the contact can be edited.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.submit_form_container).getVisibility());
    }

    @Test
    public void aPhoneNumberTypedAsDigitsEnablesTheButtonAndSendsTheTemporaryPasswordByText() throws Exception {
        Activity screen = resetScreen();
        ((TextView) screen.findViewById(R.id.username)).setText("jdoe");
        screen.findViewById(R.id.text_msg_filter).performClick();
        ((TextView) screen.findViewById(R.id.phone_input)).setText("7135550101");
        assertTrue(screen.findViewById(R.id.btnSubmitRequest).isEnabled());
        screen.findViewById(R.id.btnSubmitRequest).performClick();

        View done = screen.findViewById(R.id.submitted_text_container);
        assertTrue(Launcher.until(() -> done.getVisibility() == View.VISIBLE));
    }
}
