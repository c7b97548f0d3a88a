/*
 * End-to-end Robolectric tests of crew time tracking: a backend server is started once for the
 * class on a fixed port and its store is reset before each test. Most tests sign the foreman in
 * through openCrew and Launcher, then drive the screens by tapping views found by their visible
 * text. Between steps, later lets the main looper run so that posted and delayed work completes
 * and newly started screens are picked up. Each test then checks what was saved by asking the
 * backend directly, through backend, pairsOf and onlyPairOf.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.home.StandInCalls;
import com.lorrimex.thetribetalentmanagement.start.Launcher;
import com.lorrimex.thetribetalentmanagement.timetracker.adjustment.AdjustmentActivity;
import com.lorrimex.thetribetalentmanagement.timetracker.crew.shift.ConfirmShiftActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;

import app.model.TimeEntry;
import io.reactivex.plugins.RxJavaPlugins;
import io.realm.Realm;
import server.BackendStandIn;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Crew time tracking, as the foreman msmith does it on crew "Unit 3 day crew" (301). */
@RunWith(RobolectricTestRunner.class)
public class CrewTimeTrackingTest {

    /**
     * Formatted once at class load in the default zone as yyyy-MM-dd, so it matches the start of
     * the ISO timestamps the backend returns and serves as the queryDate that pairsOf sends.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

    /**
     * Kept so freshStore can restart the server on the same port; the URL already placed in the
     * backend.url property then keeps pointing at a live server.
     */
    private static int port;

    @BeforeClass
    public static void backend() throws Exception {
        // start() returns the server's base URL, and it is published as a system property before
        // any test launches the app.
        String url = BackendStandIn.start();
        System.setProperty("backend.url", url);
        port = new URL(url).getPort();
    }

    /** A fresh store for each test (they sign the same craftsman in), on the port the app was given. */
    @Before
    public void freshStore() throws Exception {
        // Reloading the default data file before each test gives every test the same starting
        // entries, so one test's sign-ins do not show up as extra pairs in another.
        BackendStandIn.start(port, BackendStandIn.defaultDataFile());
    }

    @AfterClass
    public static void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void foremanSignsACrewMemberInAndOut() throws Exception {
        Activity crew = openCrew("Unit 3 day crew");
        // The stopwatch tap on a member who is not yet signed in is the first sign-in of the day,
        // which opens the shift confirmation that confirmShift completes.
        row(crew, "Carlos Garcia").findViewById(R.id.crew_member_stop_watch).performClick();
        confirmShift(crew);
        // The same tap on a member who is now signed in shows a dialog with a sign-out button
        // instead of a new screen.
        row(crew, "Carlos Garcia").findViewById(R.id.crew_member_stop_watch).performClick();
        // Reassigned because follow returns whichever screen the app settles on, which may differ
        // from the one passed in.
        crew = later(crew, 500);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sign_out).performClick();
        later(crew, 1000);

        // onlyPairOf fails unless exactly one pair exists, so a duplicated sign-in would also fail
        // here; both timestamps must fall on today's date.
        JsonObject pair = onlyPairOf("A10105");
        assertEquals("Maria Smith", pair.get("signedByName").getAsString());
        assertTrue(pair.get("inEntryTimestamp").getAsString().startsWith(TODAY));
        assertTrue(pair.get("outEntryTimestamp").getAsString().startsWith(TODAY));
    }

    @Test
    public void aShiftThatCrossesMidnightIsConfirmed() throws Exception {
        Activity crew = openCrew("Unit 3 day crew");
        row(crew, "Carlos Garcia").findViewById(R.id.crew_member_stop_watch).performClick();
        // An end of 3:30 after a start of 19:00 makes the shift run past midnight; the test only
        // requires that a single pair is stored for today.
        confirmShift(crew, "19:00", "3:30");

        assertEquals(1, pairsOf("A10105").size());
    }

    @Test
    public void anEntryMadeOfflineIsKeptOnTheDeviceAndSyncedWhenTheNetworkReturns() throws Exception {
        Activity crew = openCrew("Unit 3 day crew");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the same network can be restored later in the test.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Clearing the active network and sending the legacy connectivity broadcast puts the app
        // in its offline state before the sign-in.
        shadowOf(cm).setActiveNetworkInfo(null);
        crew.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        crew = later(crew, 500);

        // With no network the entry must stay on the device: Realm holds exactly one unsynced
        // TimeEntry, and the backend holds no pair yet.
        row(crew, "Carlos Garcia").findViewById(R.id.btn_sign_in).performClick();
        crew = later(crew, 1000);
        assertEquals(1, Realm.getDefaultInstance().where(TimeEntry.class)
                .equalTo("isSyncedWithServer", false).count());
        assertEquals(0, pairsOf("A10105").size());

        // Restoring the network info alone does not notify anyone, so each registered
        // NetworkCallback gets onAvailable by hand, which is what starts the sync.
        shadowOf(cm).setActiveNetworkInfo(online);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        crew = later(crew, 1000);

        assertEquals(1, pairsOf("A10105").size());
        assertEquals(0, Realm.getDefaultInstance().where(TimeEntry.class)
                .equalTo("isSyncedWithServer", false).count());
        // A pause followed by a resume makes the screen refresh its last-synced label, which must
        // begin with today's date in MM/dd/yy form.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(crew);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(crew);
        String lastSynced = ((TextView) crew.findViewById(R.id.tv_last_synced_time)).getText().toString();
        assertTrue(lastSynced, lastSynced.startsWith(new SimpleDateFormat("MM/dd/yy", Locale.US).format(new Date())));
    }

    @Test
    public void aSecondSignInOfASignedInMemberIsRefused() throws Exception {
        Activity crew = openCrew("Unit 3 day crew");
        // Meanwhile another foreman's device signs Carlos Garcia in on the same crew.
        backend("POST", "api/v1/timeEntry/save",
                "{\"timeEntries\":[{\"craftsmanApacheId\":\"A10105\",\"crewId\":301,\"entryType\":0}]}");

        // The backend already holds a sign-in made from elsewhere, so this tap must not add a
        // second entry: one pair remains, and its out timestamp is empty.
        row(crew, "Carlos Garcia").findViewById(R.id.crew_member_stop_watch).performClick();
        confirmShift(crew);

        JsonObject pair = onlyPairOf("A10105");
        assertEquals("", pair.get("outEntryTimestamp").getAsString());
    }

    @Test
    public void adjustedHoursForAPastDayAreSaved() throws Exception {
        // On 2026-12-14 John Doe, Tuan Nguyen and Carlos Garcia each worked about 10.5 hours on crew 301:
        // the foreman submits that day's hours with a note.
        Activity crew = openCrew("Unit 3 day crew");
        // The crew screen's drawer is opened before its adjustments item can be tapped.
        crew.findViewById(R.id.action_open_drawer).performClick();
        crew.findViewById(R.id.make_adjustments_tv).performClick();
        Activity adjust = later(Launcher.follow(crew), 1000);
        // The class name is the failure message, so a wrong screen is named in the report.
        assertTrue(adjust.getClass().getName(), adjust instanceof AdjustmentActivity);

        adjust.findViewById(R.id.adjustment_date_picker).performClick();
        later(adjust, 300);
        android.app.Dialog date = ShadowDialog.getLatestDialog();
        ((DatePicker) date.findViewById(R.id.date_picker)).updateDate(2026, 11, 14);
        date.findViewById(R.id.button_set_date).performClick();
        later(adjust, 1000);

        RecyclerView list = adjust.findViewById(R.id.rv_adjustment_list);
        // The submit button and notes field sit at the end of the list; scrolling to the last
        // position lays them out so findViewById can reach them.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        later(adjust, 300);
        ((TextView) adjust.findViewById(R.id.et_notes)).setText("Rain delay");
        adjust.findViewById(R.id.btn_submit_adjustments).performClick();
        later(adjust, 300);
        ShadowDialog.getLatestDialog().findViewById(R.id.adjust).performClick();
        later(adjust, 1000);

        // Three members worked that day, so three entries are expected, each carrying exactly one
        // note with the typed text and the foreman as its author.
        JsonArray day = JsonParser.parseString(backend("GET", "api/v4/adjustmentsbycrewid/301?queryDate=2026-12-14", null))
                .getAsJsonArray();
        assertEquals(day.toString(), 3, day.size());
        for (JsonElement e : day) {
            JsonArray notes = e.getAsJsonObject().getAsJsonArray("notes");
            assertEquals(e.toString(), 1, notes.size());
            assertEquals("Rain delay", notes.get(0).getAsJsonObject().get("note").getAsString());
            assertEquals("Maria Smith", notes.get(0).getAsJsonObject().get("createdBy").getAsString());
        }
    }

    @Test
    public void editCrewFromTheDrawerShowsTheCrewsName() throws Exception {
        Activity crew = openCrew("Unit 3 day crew");
        crew.findViewById(R.id.action_open_drawer).performClick();
        // As on a device, only a screen the manifest declares can be started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        crew.findViewById(R.id.edit_crew_tv).performClick();
        Activity edit = later(Launcher.follow(crew), 1000);
        assertTrue(edit.getClass().getName(), edit instanceof EditCrewActivity);
        assertEquals("Unit 3 day crew", ((TextView) edit.findViewById(R.id.crew_name_et)).getText().toString());
    }

    @Test
    public void theDeviceTurnsWhileACrewCopyIsSent() throws Exception {
        Activity home = Launcher.signInConfirmingContact("msmith", "Foreman2#");
        clickable(withText(home.getWindow().getDecorView(), "TIME TRACKER")).performClick();
        Launcher.follow(home);
        // The swipe on the crew row starts the copy screen; the next started intent is used to
        // build that screen by hand, so the test keeps its controller for recreate.
        swipe(row(home, "Unit 3 day crew"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        ActivityController<DuplicateCrewActivity> copy = Robolectric.buildActivity(DuplicateCrewActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // typed and sent at once, before the name field takes the focus
        ((TextView) copy.get().findViewById(R.id.crew_name_input)).setText("Unit 3 second crew");
        List<Throwable> crashes = new ArrayList<>();
        // RxJava errors that no subscriber handles go to the plugin handler; collecting them lets
        // the test require that none occurred, and the finally block restores the default handler
        // for later tests.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            copy.get().findViewById(R.id.btn_create).performClick();
            // Recreating the screen right after the click, while the request is still pending, is
            // what the system does on a rotation.
            copy.recreate();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        } finally {
            RxJavaPlugins.reset();
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    @Test
    public void foremanCreatesACrew() throws Exception {
        // On a device in Los Angeles the crew takes the Pacific zone, the list's entry at its offset.
        java.util.TimeZone deviceZone = java.util.TimeZone.getDefault();
        // The default zone is JVM-wide, so it is restored in finally; otherwise every test run
        // after this one would see the Pacific zone.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/Los_Angeles"));
        try {
            createACrew();
        } finally {
            java.util.TimeZone.setDefault(deviceZone);
        }
        String zone = null;
        // Every crew is checked for the new name; if none matches, zone stays null and the
        // assertion fails.
        for (JsonElement crew : JsonParser.parseString(backend("GET", "api/v4/crews/fortimetracking", null)).getAsJsonArray()) {
            if (crew.getAsJsonObject().get("name").getAsString().equals("Tank farm night crew")) {
                zone = crew.getAsJsonObject().get("timeZone").getAsString();
            }
        }
        assertEquals("Pacific Standard Time", zone);
    }

    private void createACrew() throws Exception {
        Activity home = Launcher.signInConfirmingContact("msmith", "Foreman2#");
        clickable(withText(home.getWindow().getDecorView(), "TIME TRACKER")).performClick();
        Launcher.follow(home);
        home.findViewById(R.id.create_crew).performClick();
        Activity create = later(Launcher.follow(home), 1000);
        View job = withText(create.getWindow().getDecorView(), "Tank farm coatings");
        // The view tree is the failure message, so a missing job row shows what the screen
        // displayed instead.
        assertTrue(Launcher.tree(create.getWindow().getDecorView()), job != null);
        // The job's row is the text's parent, and it is tapped with real touch events because
        // RecyclerView touch listeners ignore performClick.
        Launcher.tapRow((View) job.getParent());
        create = later(create, 1000);
        ((TextView) create.findViewById(R.id.input_crew_task)).setText("Tank farm night crew");
        later(create, 500);
        clickable(withText(create.getWindow().getDecorView(), "Create")).performClick();
        later(create, 1000);

        String crews = backend("GET", "api/v4/crews/fortimetracking", null);
        assertTrue(crews, crews.contains("\"Tank farm night crew\""));
    }

    @Test
    public void theFirstVisitToAnOutstandingDayListsItsRowsAndAChangedTimeIsSaved() throws Exception {
        // Carlos Garcia signed in on 2026-12-12 and never out: that day is outstanding.
        backend("POST", "api/v1/timeEntry/save", "{\"timeEntries\":[{\"craftsmanApacheId\":\"A10105\",\"crewId\":301,"
                + "\"entryType\":0,\"entryTimestamp\":\"2026-12-12T13:00:00Z\"}]}");
        Activity crew = openCrew("Unit 3 day crew");
        crew.findViewById(R.id.action_open_drawer).performClick();
        crew.findViewById(R.id.make_adjustments_tv).performClick();
        Activity adjust = later(Launcher.follow(crew), 1000);
        View carlos = withText(adjust.getWindow().getDecorView(), "Carlos Garcia");
        assertTrue(Launcher.tree(adjust.getWindow().getDecorView()), carlos != null);

        row(adjust, "Carlos Garcia").findViewById(R.id.tv_standard_time).performClick();
        later(adjust, 300);
        android.app.Dialog hours = ShadowDialog.getLatestDialog();
        ((TextView) hours.findViewById(R.id.et_hours)).setText("9.5");
        hours.findViewById(R.id.adjust).performClick();
        later(adjust, 300);

        RecyclerView list = adjust.findViewById(R.id.rv_adjustment_list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        later(adjust, 300);
        TextView submit = adjust.findViewById(R.id.btn_submit_adjustments);
        // The button label and the confirmation dialog's button share one string resource, so the
        // same string locates the button in the dialog.
        assertEquals(adjust.getString(R.string.submit_adjustments), submit.getText().toString());
        submit.performClick();
        later(adjust, 300);
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(withText(confirm, adjust.getString(R.string.submit_adjustments_confirmation)) != null);
        clickable(withText(confirm, adjust.getString(R.string.submit_adjustments))).performClick();
        later(adjust, 1000);

        String day = backend("GET", "api/v4/adjustmentsbycrewid/301?queryDate=2026-12-12", null);
        assertTrue(day, day.contains("\"standardTime\":9.5"));
    }

    @Test
    public void aScannedBadgeSignsItsMemberInAndOut() throws Exception {
        // Granted in advance, so the scanner opens without a runtime permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity crew = openCrew("Unit 3 day crew");
        String badge = "{\"apache_id\":\"A10105\",\"first_name\":\"Carlos\",\"last_name\":\"Garcia\"}";

        Activity scanner = scan(crew, badge);
        Activity confirm = Launcher.follow(scanner);
        // The shift confirmation only appears on the first sign-in of the day; when it does, it is
        // confirmed and its result is handed back to the scanner.
        if (confirm instanceof ConfirmShiftActivity) {
            confirm.findViewById(R.id.btn_confirm).performClick();
            later(confirm, 1000);
            shadowOf(scanner).receiveResult(confirm.getIntent(), shadowOf(confirm).getResultCode(),
                    shadowOf(confirm).getResultIntent());
            later(scanner, 1000);
        }
        assertEquals(1, pairsOf("A10105").size());
        // The scanner is finished, so the second scan opens a fresh one; the member is now signed
        // in, so that scan shows the sign-out dialog.
        scanner.finish();

        scanner = scan(crew, badge);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sign_out).performClick();
        later(scanner, 1000);
        assertTrue(onlyPairOf("A10105").get("outEntryTimestamp").getAsString().startsWith(TODAY));
    }

    /** Opens the scanner from the crew screen and holds the badge in the middle of its scanning region. */
    static Activity scan(Activity crew, String badge) throws Exception {
        crew.findViewById(R.id.fab_scan).performClick();
        Activity scanner = later(Launcher.follow(crew), 500);
        View region = scanner.findViewById(R.id.iv_scanning_region);
        // Three points 20 px around the region's centre stand for the code's corner markers; a
        // centre of (540, 960) gives (520, 940), (560, 940) and (520, 980).
        float x = region.getLeft() + region.getWidth() / 2f, y = region.getTop() + region.getHeight() / 2f;
        android.graphics.PointF[] corners = {new android.graphics.PointF(x - 20, y - 20),
                new android.graphics.PointF(x + 20, y - 20), new android.graphics.PointF(x - 20, y + 20)};
        ViewGroup camera = scanner.findViewById(R.id.qr_code_reader_view_container);
        // simulateRead returns whether the read was accepted; the assertion requires that it was.
        assertTrue(((com.dlazaro66.qrcodereaderview.QRCodeReaderView) camera.getChildAt(0)).simulateRead(badge, corners));
        // Two seconds of looper time let the scanner handle the read and start whatever comes
        // next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return scanner;
    }

    // ---- the way there ----

    /** Signs msmith in, opens the dashboard's time tracker tab and taps the crew. */
    static Activity openCrew(String name) throws Exception {
        Activity home = Launcher.signInConfirmingContact("msmith", "Foreman2#");
        View decor = home.getWindow().getDecorView();
        clickable(withText(decor, "TIME TRACKER")).performClick();
        Launcher.follow(home);
        // The crew name is located on the home screen's decor view, which was captured before the
        // tab switch and still holds the tab's content.
        clickable(withText(decor, name)).performClick();
        return later(Launcher.follow(home), 1000);
    }

    /**
     * The first sign-in of the day opens the shift confirmation: confirms the crew's shift there (or
     * the start and end given, H:mm, as the user picks them) and hands its result back to the crew
     * screen, as the system does for a screen started for a result.
     */
    static void confirmShift(Activity crew, String... shift) throws Exception {
        // The stopwatch tap started the confirmation screen; follow builds it from that intent and
        // returns it.
        Activity confirm = Launcher.follow(crew);
        assertTrue(confirm.getClass().getName(), confirm instanceof ConfirmShiftActivity);
        for (int i = 0; i < shift.length; i++) {
            // Index 0 sets the start and every later index sets the end, so only the first two
            // values have any effect.
            confirm.findViewById(i == 0 ? R.id.input_shift_start : R.id.input_shift_end).performClick();
            later(confirm, 300);
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            TimePicker picker = dialog.findViewById(R.id.time_picker);
            picker.setHour(Integer.parseInt(shift[i].split(":")[0]));
            // The minute index is minutes divided by 15: 3:30 gives 30 / 15 = 2, and 3:40 would
            // also give 2, since the division rounds down.
            picker.setMinute(Integer.parseInt(shift[i].split(":")[1]) / 15); // the wheel holds quarter hours
            dialog.findViewById(R.id.button_set).performClick();
            later(confirm, 300);
        }
        confirm.findViewById(R.id.btn_confirm).performClick();
        later(confirm, 1000);
        // A finishing screen shows the confirmation has set its result and closed.
        assertTrue(confirm.isFinishing());
        // The confirmation's own intent, result code and result data reach the crew screen's
        // onActivityResult as the system would deliver them.
        shadowOf(crew).receiveResult(confirm.getIntent(), shadowOf(confirm).getResultCode(),
                shadowOf(confirm).getResultIntent());
        later(crew, 1000);
    }

    /** The crew list row that shows the member's name. */
    static View row(Activity crew, String member) {
        // withText returns null when no shown text matches, and the loop then throws on the null;
        // otherwise it climbs to the view whose parent is the RecyclerView.
        View v = withText(crew.getWindow().getDecorView(), member);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** A finger's swipe from the left edge across most of a list row. */
    static void swipe(View row) {
        // Eleven events, i = 0 to 10, move 8% of the list's width per step from x = 10 over 200
        // ms; a 1000 px list gives x = 10, 90, …, 810.
        View list = (View) row.getParent();
        float y = row.getTop() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(now, now + i * 20, action, 10 + i * list.getWidth() * 0.08f, y, 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Lets time pass on the main looper (the screens post delayed work), then settles as Launcher.follow does. */
    static Activity later(Activity screen, long millis) throws Exception {
        // idleFor advances the looper's clock, running delayed tasks that fall due within the
        // span; follow then picks up any screen they started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return Launcher.follow(screen);
    }

    /** The first shown view under root whose text is text (ignoring case). */
    static View withText(View root, String text) {
        // Matching ignores case, so labels shown in capitals, such as the tab, still match; the
        // search is depth-first in child order, and isShown skips views that are hidden,
        // themselves or through an ancestor.
        if (root.isShown() && root instanceof TextView && ((TextView) root).getText().toString().equalsIgnoreCase(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static View clickable(View v) {
        // Climbs to the nearest clickable view, itself included; with no clickable ancestor the
        // climb ends in an exception at the top of the tree.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        return v;
    }

    // ---- what the backend holds ----

    /** Today's sign-in/sign-out pairs on crew 301 of the craftsman, as the backend stand-in answers them. */
    static JsonArray pairsOf(String apacheId) throws Exception {
        JsonArray out = new JsonArray();
        // Asks for today's timesheets of crew 301 and keeps only the entries whose
        // craftsmanApacheId matches.
        for (JsonElement e : JsonParser.parseString(backend("GET", "api/v4/timesheetsbycrewid/301?queryDate=" + TODAY, null))
                .getAsJsonArray()) {
            if (apacheId.equals(e.getAsJsonObject().get("craftsmanApacheId").getAsString())) {
                out.add(e);
            }
        }
        return out;
    }

    static JsonObject onlyPairOf(String apacheId) throws Exception {
        JsonArray pairs = pairsOf(apacheId);
        // The pairs themselves are the failure message, so a wrong count shows what was stored.
        assertEquals(pairs.toString(), 1, pairs.size());
        return pairs.get(0).getAsJsonObject();
    }

    /** A call to the backend stand-in in a session of msmith's own. */
    static String backend(String method, String path, String body) throws Exception {
        // The reply is returned as text; callers parse it as JSON or search it for a substring.
        return StandInCalls.call("msmith", "Foreman2#", method, path, body).toString();
    }
}
