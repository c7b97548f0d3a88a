/*
 * Drives the home screen's worker search through Robolectric against the backend that BackendTest
 * provides. Each test signs in, opens the search screen from the home screen's search item, types
 * a name and waits until result rows are drawn. It then checks the results, the message-all link
 * and the bulk compose screen it opens, or the filter dialog. Two tests change a user's
 * permissions over HTTP before anyone signs in, so the sign-in has to read them afresh.
 * pkimSearchesGarcia is the shared path for both message-all tests.
 */
package com.lorrimex.thetribetalentmanagement.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.messages.BulkComposeActivity;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.start.BackendTest;
import com.lorrimex.thetribetalentmanagement.start.Launcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The executive's worker search, from the home screen's search item. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest extends BackendTest {

    /**
     * Runs before each test. It clears the PermissionHandler singleton, so the permissions loaded
     * for the previous test's user are not used for this test's sign-in.
     */
    @Before
    public void freshProcess() {
        PermissionHandler.Companion.clearInstance();
    }

    @Test
    public void typedNameFindsTheMatchingWorkersOnly() throws Exception {
        // The manager's home screen has the search action item that the next line clicks.
        Activity home = Launcher.signIn("rlee", "Manager3$");
        home.findViewById(R.id.action_search).performClick();
        // Launcher.follow brings up the activity that the home screen asked for. The instanceof
        // check's message names the class actually started if it is some other screen.
        Activity search = Launcher.follow(home);
        assertTrue(search.getClass().getName(), search instanceof HomeSearchActivity);

        ((TextView) search.findViewById(R.id.home_search_view)).setText("garcia");
        // the screen searches once typing has paused for half a second
        Waits.until(() -> Launcher.tree(search.findViewById(R.id.search_results)).contains("#craftsmen_name"));

        // Takes one text dump of the result tree, so the matching row and the missing non-matching
        // name are checked on the same snapshot.
        String results = Launcher.tree(search.findViewById(R.id.search_results));
        assertTrue(results, results.contains("#craftsmen_name \"Carlos Garcia\""));
        assertFalse(results, results.contains("John Doe"));
    }

    @Test
    public void messageAllOffersOnlyTheChannelsTheUserMaySendBy() throws Exception {
        // a manager lets pkim send bulk messages by e-mail, not by SMS
        StandInCalls.call("rlee", "Manager3$", "PUT", "api/v4/users/109/permissions",
                "{\"roleId\":3,\"permissionIds\":[1,8,9,39,18,26]}");
        // The permission change above is made before this helper signs in, so that sign-in is the
        // one that picks up the new set.
        Activity search = pkimSearchesGarcia();

        TextView messageAll = search.findViewById(R.id.tv_message_all);
        // The link's label must come from the message_all string resource.
        assertEquals(search.getString(R.string.message_all), messageAll.getText().toString());
        messageAll.performClick();
        Activity compose = Launcher.follow(search);
        assertTrue(compose.getClass().getName(), compose instanceof BulkComposeActivity);
        // The e-mail checkbox must be on screen with its resource label. The SMS checkbox may
        // exist in the layout, but it must not be shown.
        CheckBox email = compose.findViewById(R.id.send_email_cb);
        assertTrue(email.isShown());
        assertEquals(compose.getString(R.string.send_by_email), email.getText().toString());
        assertFalse(compose.findViewById(R.id.send_sms_cb).isShown());
    }

    @Test
    public void messageAllStaysHiddenWithoutTheBulkMessagePermission() throws Exception {
        // This is the same call as in the previous test, but the list lacks ids 18 and 26. With
        // this shorter list the message-all link must not be shown at all.
        StandInCalls.call("rlee", "Manager3$", "PUT", "api/v4/users/109/permissions",
                "{\"roleId\":3,\"permissionIds\":[1,8,9,39]}");
        Activity search = pkimSearchesGarcia();
        assertFalse(search.findViewById(R.id.tv_message_all).isShown());
    }

    @Test
    public void notesTickedAfterClearAllStayTickedWhenTheSectionReopens() throws Exception {
        Activity home = Launcher.signIn("rlee", "Manager3$");
        home.findViewById(R.id.action_search).performClick();
        Activity search = Launcher.follow(home);
        // The filter menu item shows a dialog fragment. Idling the main looper lets that
        // fragment's transaction commit, so the lookup by the "Filter" tag finds it.
        shadowOf(search).clickMenuItem(R.id.action_filter);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog filter = ((DialogFragment) ((FragmentActivity) search).getSupportFragmentManager()
                .findFragmentByTag("Filter")).getDialog();
        // Clear all comes first, because the case under test is a tick made after it.
        filter.findViewById(R.id.tv_clear_all).performClick();
        View other = filter.findViewById(R.id.filter_other);
        CheckBox notes = filter.findViewById(R.id.cbx_notes);
        // The first click opens the Other section, so its notes checkbox can then be clicked.
        other.performClick();
        notes.performClick();
        // collapse "Other" and open it again
        other.performClick();
        other.performClick();
        // This is the same CheckBox reference as before the collapse, so the tick must survive the
        // section closing and reopening.
        assertTrue(notes.isChecked());
    }

    /**
     * Signs in as the admin account, opens search, types the same query as the first test and
     * waits until a worker row is drawn. The callers then look at the message-all link shown with
     * those results.
     */
    private static Activity pkimSearchesGarcia() throws Exception {
        Activity home = Launcher.signIn("pkim", "Admin9^pass");
        home.findViewById(R.id.action_search).performClick();
        Activity search = Launcher.follow(home);
        ((TextView) search.findViewById(R.id.home_search_view)).setText("garcia");
        Waits.until(() -> Launcher.tree(search.findViewById(R.id.search_results)).contains("#craftsmen_name"));
        return search;
    }
}
