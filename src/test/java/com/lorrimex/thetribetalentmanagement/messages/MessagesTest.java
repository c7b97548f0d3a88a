/*
 * Tests the messages feature end to end. Each test signs a user in, opens Messages from the
 * navigation drawer, and drives the inbox, sent and trash lists, compose, bulk compose, a
 * message's detail or the edit screen. It then checks the outcome against what the backend holds,
 * read over HTTP with a user's own credentials. nextScreen starts the activity the app last asked
 * for, and tap clicks then idles the main looper, so posted work finishes before the next check.
 * list waits for a folder's first page, and row finds a row through the Message2 in its tag.
 * message, withSubject and get read the backend's state without going through the app.
 */
package com.lorrimex.thetribetalentmanagement.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.android.material.tabs.TabLayout;
import com.lorrimex.thetribetalentmanagement.NavigationDrawerAdapter;
import com.lorrimex.thetribetalentmanagement.messages.editmessageslist.EditMessagesActivity;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.start.BackendTest;
import com.lorrimex.thetribetalentmanagement.start.Launcher;
import com.lorrimex.thetribetalentmanagement.ui.widget.RecipientsView;

import app.model.Message2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import server.BackendStandIn;

/** Messages — inbox, sent, trash, compose, bulk compose, detail, edit. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends BackendTest {

    /**
     * Each test is a fresh start of the app, but Robolectric keeps the app's static fields between
     * tests of a class: forget the permissions read for the previous test's user, as a new process
     * would.
     */
    @Before
    public void freshProcess() {
        // Clears the permission singleton, so this test's user gets its permissions read afresh at
        // sign-in.
        PermissionHandler.Companion.clearInstance();
    }

    @Test
    public void composedMessageReachesTheRecipientsInbox() throws Exception {
        Activity home = Launcher.signInConfirmingContact("msmith", "Foreman2#");
        Fragment messages = openMessages(home);
        View composeButton = messages.getView().findViewById(R.id.messages_compose_button);
        assertEquals(View.VISIBLE, composeButton.getVisibility());
        composeButton.performClick();
        Activity compose = nextScreen();
        assertTrue(compose.getClass().getName(), compose instanceof ComposeActivity);

        // The confirmation option's label is checked before anything is typed.
        assertEquals("Ask the recipients to confirm", text(compose, R.id.compose_confirmation));
        RecipientsView to = compose.findViewById(R.id.compose_recipients);
        // Focus comes first so the field reacts to input. getSelectionEnd is -1 when there is no
        // cursor, and Math.max turns that into position 0.
        to.requestFocus();
        to.getText().insert(Math.max(0, to.getSelectionEnd()), "John");
        // Advances the main looper 800 ms so the field's delayed suggestion request can be sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // The suggestions come back asynchronously, so the test polls the adapter until it holds
        // at least one.
        assertTrue("suggestions loaded", Launcher.until(() -> to.getAdapter().getCount() > 0));
        // Robolectric marks the window GONE, so AutoCompleteTextView skips showing its list after
        // filtering; on a device it shows it here.
        to.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        // AutoCompleteTextView keeps its popup in the private field mPopup. The test reads it by
        // reflection to reach the popup's ListView.
        Field popup = AutoCompleteTextView.class.getDeclaredField("mPopup");
        popup.setAccessible(true);
        ListView suggestions = ((ListPopupWindow) popup.get(to)).getListView();
        // Clicking position 0 picks the first suggestion as the recipient.
        suggestions.performItemClick(suggestions.getChildAt(0), 0, suggestions.getItemIdAtPosition(0));
        ((EditText) compose.findViewById(R.id.compose_subject)).setText("Crane inspection");
        ((EditText) compose.findViewById(R.id.compose_body)).setText("Bring your harness at 7.");
        // Sends from the menu. The screen finishing afterwards is the sign that the send went
        // through.
        shadowOf(compose).clickMenuItem(R.id.send);
        assertTrue("compose closed", Launcher.until(compose::isFinishing));

        // Checked in the recipient's own inbox on the backend, not in the sender's app.
        JsonObject received = withSubject("jdoe", "Welcome1!", "Crane inspection");
        assertNotNull("in John Doe's inbox", received);
        assertEquals("Maria Smith", received.get("from").getAsString());
        assertEquals("Bring your harness at 7.", received.get("body").getAsString());
    }

    @Test
    public void inboxMessageIsShownMarkedReadAndMovedToTrash() throws Exception {
        Activity home = Launcher.signInConfirmingContact("jdoe", "Welcome1!");
        Fragment messages = openMessages(home);
        // outside edit mode no row offers its selection checkbox
        assertNotEquals(View.VISIBLE, row(list(messages, MessageType.INBOX_MESSAGE), "Shift change")
                .findViewById(R.id.cb_select).getVisibility());
        // the "Fr:" label stands before the names, on their row
        View shift = row(list(messages, MessageType.INBOX_MESSAGE), "Shift change");
        assertSame(shift.findViewById(R.id.tv_names).getParent(), shift.findViewById(R.id.tv_to).getParent());
        // A fresh row lookup before tapping, as the same list is read again by subject.
        tap(row(list(messages, MessageType.INBOX_MESSAGE), "Shift change"));
        Activity detail = nextScreen();
        assertTrue(detail.getClass().getName(), detail instanceof InboxMessageDetailActivity);
        // The detail fills in after its request returns, so the subject is polled instead of read
        // once.
        assertTrue(Launcher.until(() -> "Shift change".equals(text(detail, R.id.tv_subject))));
        assertEquals("Maria Smith", text(detail, R.id.tv_display_name_from));
        assertEquals("Tomorrow we start at 6:30.", text(detail, R.id.tv_body));
        // Marking as read is a separate request made after the detail shows, so the backend's flag
        // is polled.
        assertTrue("marked read", Launcher.until(() -> message("jdoe", "Welcome1!", "Inbox", 402).get("isRead").getAsBoolean()));

        // Deleting from the detail closes it, and the same id must then turn up in Trash.
        shadowOf(detail).clickMenuItem(R.id.action_delete);
        assertTrue(Launcher.until(detail::isFinishing));
        assertNotNull("in the trash", message("jdoe", "Welcome1!", "Trash", 402));
    }

    @Test
    public void messageAwaitingConfirmationIsConfirmedFromItsDetail() throws Exception {
        Activity home = Launcher.signInConfirmingContact("jdoe", "Welcome1!");
        tap(row(list(openMessages(home), MessageType.INBOX_MESSAGE), "Safety stand-down Friday"));
        Activity detail = nextScreen();
        // The confirmation bar only shows once the loaded message is known to await confirmation.
        assertTrue(Launcher.until(() -> detail.findViewById(R.id.ll_confirmation).getVisibility() == View.VISIBLE));
        tap(detail.findViewById(R.id.tv_confirm));
        // The confirm control switching to the confirmed string shows that the reply arrived. The
        // backend flag is then read once.
        assertTrue(Launcher.until(() -> detail.getString(R.string.confirmed).equals(text(detail, R.id.tv_confirm))));
        assertTrue(message("jdoe", "Welcome1!", "Inbox", 401).get("isConfirmed").getAsBoolean());
    }

    @Test
    public void senderConfirmsForARecipientFromTheSentDetail() throws Exception {
        Activity home = Launcher.signInConfirmingContact("rlee", "Manager3$");
        Fragment messages = openMessages(home);
        // A TabLayout's first child is its strip of tab views in tab order. Child 1 is the Sent
        // tab.
        tap(((ViewGroup) ((TabLayout) messages.getView().findViewById(R.id.messages_tabs)).getChildAt(0)).getChildAt(1));
        View sent = row(list(messages, MessageType.SENT_MESSAGE), "Safety stand-down Friday");
        // Sent rows put To: before the names, where inbox rows use Fr:.
        assertEquals("To:", ((TextView) sent.findViewById(R.id.tv_to)).getText().toString());
        tap(sent);
        Activity detail = nextScreen();
        assertTrue(detail.getClass().getName(), detail instanceof SentMessageDetailActivity);
        ViewGroup awaiting = detail.findViewById(R.id.ll_awaiting_confirmation_list);
        // Child 0 of this list is its title, so more than one child means at least one recipient
        // row has loaded.
        assertTrue(Launcher.until(() -> awaiting.getChildCount() > 1));
        // its title counts those still awaiting: 3 of 3 (2 of 3 once John Doe has confirmed)
        assertTrue(((TextView) awaiting.getChildAt(0).findViewById(R.id.tv_confirmation)).getText().toString()
                .matches("Awaiting confirmation \\([23] of 3\\)"));
        View tuan = null;
        // Starts at 1 to skip the title. If a name appears twice, the last matching row wins.
        for (int i = 1; i < awaiting.getChildCount(); i++) {
            View r = awaiting.getChildAt(i);
            if ("Tuan Nguyen".equals(String.valueOf(((TextView) r.findViewById(R.id.tv_name)).getText()))) {
                tuan = r;
            }
        }
        assertNotNull("Tuan Nguyen awaits confirmation", tuan);
        // The sender ticks the recipient's box. The effect is checked by signing in on the backend
        // as that recipient and reading message 401 in their inbox.
        tap(tuan.findViewById(R.id.cb_change_confirmation));
        assertTrue(Launcher.until(() -> message("tnguyen", "Temp4%pass", "Inbox", 401).get("isConfirmed").getAsBoolean()));
    }

    @Test
    public void trashMessageIsMovedBackToTheInboxFromTheEditScreen() throws Exception {
        Activity home = Launcher.signInConfirmingContact("jdoe", "Welcome1!");
        Fragment messages = openMessages(home);
        // A craftsman who may not send messages sees neither the Sent tab nor the compose button.
        assertEquals(2, ((TabLayout) messages.getView().findViewById(R.id.messages_tabs)).getTabCount());
        assertEquals(View.GONE, messages.getView().findViewById(R.id.messages_compose_button).getVisibility());

        Activity edit = edit(home, messages, MessageType.TRASH_MESSAGE);
        tap(row(edit.findViewById(R.id.recyclerView), "Holiday schedule").findViewById(R.id.cb_select));
        // On the trash edit screen, tv_move sends the ticked messages back to the inbox.
        tap(edit.findViewById(R.id.tv_move));
        assertTrue(Launcher.until(edit::isFinishing));
        // The message must be in the Inbox and no longer in Trash, so it was moved, not copied.
        assertNotNull("back in the inbox", message("jdoe", "Welcome1!", "Inbox", 404));
        assertNull(message("jdoe", "Welcome1!", "Trash", 404));
    }

    @Test
    public void selectAllInTheInboxLeavesAMessageAwaitingConfirmation() throws Exception {
        Activity home = Launcher.signInConfirmingContact("msmith", "Foreman2#");
        Activity edit = edit(home, openMessages(home), MessageType.INBOX_MESSAGE);
        RecyclerView rows = edit.findViewById(R.id.recyclerView);
        // Row 0 of the edit list is the header that holds the select-all box.
        tap(rows.getChildAt(0).findViewById(R.id.cb_select_all));
        // the rows on screen tick with the header
        assertTrue("Day off request ticked", ((CheckBox) row(rows, "Day off request").findViewById(R.id.cb_select)).isChecked());
        // Move sends every ticked message to Trash, but message 401, which awaits confirmation,
        // has to stay in the Inbox.
        tap(edit.findViewById(R.id.tv_move));
        assertTrue(Launcher.until(edit::isFinishing));
        assertNotNull("moved", message("msmith", "Foreman2#", "Trash", 403));
        assertNotNull("awaits confirmation: stays", message("msmith", "Foreman2#", "Inbox", 401));
    }

    @Test
    public void bulkMessageFromTheWorkerSearchReachesTheFoundWorkers() throws Exception {
        Activity home = Launcher.signInConfirmingContact("rlee", "Manager3$");
        shadowOf(home).clickMenuItem(R.id.action_search);
        Activity search = nextScreen();
        RecyclerView results = search.findViewById(R.id.search_results);
        ((EditText) search.getWindow().getDecorView().findViewById(R.id.home_search_view)).setText("Doe");
        // 600 ms passes the half-second pause after typing that starts the search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The list's wrapper redraws half a second after the results come: let that time pass.
        assertTrue("results", Launcher.until(() -> {
            // Each poll moves the main looper's clock on by 100 ms, so the wrapper's delayed
            // redraw can run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return results.findViewById(R.id.tv_message_all) != null;
        }));
        tap(results.findViewById(R.id.tv_message_all));
        Activity bulk = nextScreen();
        assertTrue(bulk.getClass().getName(), bulk instanceof BulkComposeActivity);
        ((EditText) bulk.findViewById(R.id.compose_subject_et)).setText("Site closed");
        ((EditText) bulk.findViewById(R.id.compose_body_et)).setText("Storm warning: stay home tomorrow.");
        // Ticks e-mail as a delivery channel, so the send must also add an entry to the outbox.
        tap(bulk.findViewById(R.id.send_email_cb));
        shadowOf(bulk).clickMenuItem(R.id.send);
        assertTrue("bulk compose closed", Launcher.until(bulk::isFinishing));

        assertNotNull("in John Doe's inbox", withSubject("jdoe", "Welcome1!", "Site closed"));
        // A user whom the search did not find must not get the bulk message.
        assertNull("not found by the search", withSubject("msmith", "Foreman2#", "Site closed"));
        assertTrue("e-mailed", get("jdoe", "Welcome1!", "standin/outbox").toString().contains("john.doe@example.com"));
    }

    // ---- the way there ----

    /** Taps the drawer's Messages row; returns the fragment it shows. */
    static Fragment openMessages(Activity home) throws Exception {
        ListView drawer = home.findViewById(R.id.navigation);
        // Starts at position 1, so item 0 is never matched. Items are compared by identity with
        // the MESSAGES enum constant.
        for (int i = 1; i < drawer.getCount(); i++) {
            if (drawer.getItemAtPosition(i) == NavigationDrawerAdapter.DrawerItem.MESSAGES) {
                // performItemClick is given getChildAt(i). ListView children are only the rows
                // laid out on screen, so this works while the drawer's rows fit.
                drawer.performItemClick(drawer.getChildAt(i), i, drawer.getItemIdAtPosition(i));
                Launcher.follow(home);
                // The Messages fragment is shown in main_flipper, so that is where the fragment
                // manager looks it up.
                return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.main_flipper);
            }
        }
        // Reached when no drawer item from position 1 on is MESSAGES.
        throw new AssertionError("no Messages row in the drawer");
    }

    /** Shows the folder's tab, then its Edit menu item; returns the edit screen. */
    static Activity edit(Activity home, Fragment messages, MessageType type) throws Exception {
        TabLayout tabs = messages.getView().findViewById(R.id.messages_tabs);
        // Inbox is tab 0. Every other type is taken as the last tab.
        int tab = type == MessageType.INBOX_MESSAGE ? 0 : tabs.getTabCount() - 1;
        // Reaches the tab view through the TabLayout's first child, its strip, because the tab
        // views are its children in tab order.
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(tab));
        // Waits for the folder's rows so the edit menu item acts on a loaded list.
        list(messages, type);
        shadowOf(home).clickMenuItem(R.id.action_edit);
        // The edit menu item starts EditMessagesActivity, which nextScreen brings to the front.
        Activity edit = nextScreen();
        assertTrue(edit.getClass().getName(), edit instanceof EditMessagesActivity);
        return edit;
    }

    /** The list of one folder (its tab's fragment) once its first page has loaded. */
    static RecyclerView list(Fragment messages, MessageType type) throws Exception {
        // Each folder tab is a child fragment whose arguments carry its MessageType under
        // message_type. Enum constants compare by identity.
        for (Fragment f : messages.getChildFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getSerializable("message_type") == type) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerView);
                // The wait's result is ignored, so an empty folder still returns its list, and the
                // caller's row lookup then fails.
                Launcher.until(() -> list.getChildCount() > 0);
                return list;
            }
        }
        throw new AssertionError("no " + type + " tab");
    }

    /** The row showing the message with this subject. */
    static View row(ViewGroup list, String subject) {
        // Only rows on screen are children, so a message scrolled out of view is not found. Rows
        // whose tag is not a Message2, such as a header, are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            Object tag = list.getChildAt(i).getTag();
            if (tag instanceof Message2 && subject.equals(((Message2) tag).getSubject())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + subject);
    }

    static void tap(View view) {
        // Idling after the click lets the work that the click posted to the main looper run before
        // the caller checks anything.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity screen, int id) {
        // String.valueOf turns a null text into "null" instead of throwing.
        return String.valueOf(((TextView) screen.findViewById(id)).getText());
    }

    /** The message with this id in the user's folder (Inbox, Sent, Trash) as the backend holds it; null if not there. */
    static JsonObject message(String user, String password, String folder, int id) {
        // Checked exceptions are wrapped in an unchecked IllegalStateException, so callers need
        // not declare them.
        try {
            // Only the first 100 messages are read (skip 0, take 100). A message past them reads
            // as absent, giving null.
            for (JsonElement e : get(user, password, "api/v4/messages?type=" + folder + "&skip=0&take=100")
                    .getAsJsonObject().getAsJsonArray("messages")) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    return e.getAsJsonObject();
                }
            }
            return null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The message with this subject in the user's inbox as the backend holds it; null if not there. */
    static JsonObject withSubject(String user, String password, String subject) throws Exception {
        // Same 100-message page as message(), so a later inbox message counts as missing.
        for (JsonElement e : get(user, password, "api/v4/messages?type=Inbox&skip=0&take=100")
                .getAsJsonObject().getAsJsonArray("messages")) {
            // The first message whose subject matches exactly is returned.
            if (subject.equals(e.getAsJsonObject().get("subject").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Starts the screen the app asked for last, in front and focused as on a device. */
    static Activity nextScreen() throws Exception {
        // getNextStartedActivity consumes the most recent intent, so a second call does not return
        // the same screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", next);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible. windowFocusChanged(true) then
        // gives the window focus, as a device would.
        Activity screen = Robolectric.buildActivity(type, next).setup().windowFocusChanged(true).get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** What the backend stand-in answers this user at this path. */
    static JsonElement get(String user, String password, String path) throws Exception {
        // Signs in with a JSON body, keeps the session cookie from the reply, and sends it on a
        // second request for the path.
        String base = BackendStandIn.baseUrl();
        HttpURLConnection login = (HttpURLConnection) new URL(base + "api/v4/users/authenticate").openConnection();
        login.setRequestMethod("POST");
        login.setDoOutput(true);
        login.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = login.getOutputStream()) {
            out.write(("{\"userName\":\"" + user + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // Everything after the first ';', such as path and flags, is dropped, so only the
        // name=value pair is sent back.
        String cookie = login.getHeaderField("Set-Cookie").split(";")[0];
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestProperty("Cookie", cookie);
        // getInputStream throws an IOException on an error status, so a failing path surfaces as
        // an exception, not as JSON.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
