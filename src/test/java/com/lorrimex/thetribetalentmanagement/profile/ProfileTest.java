/*
 * Drives the profile screens of the app under Robolectric, as a user would: sign in through
 * Launcher, tap views, and use Launcher.follow to move to each screen a tap opens. Where a flow
 * changes data, the result is checked against the backend itself, either through get, which signs
 * in over HTTP, or through StandInCalls, and not through the app's UI. The static helpers below
 * the tests search view trees and fragment managers and run the main looper. Tap paths depend on
 * idle, because dialogs, fragment commits and activity results are posted to the main looper and
 * only exist once it has run. Two tests build an adapter inside a bare AppCompatActivity and use
 * no backend.
 */
package com.lorrimex.thetribetalentmanagement.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lorrimex.thetribetalentmanagement.NavigationDrawerAdapter;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.home.StandInCalls;
import com.lorrimex.thetribetalentmanagement.home.Waits;
import com.lorrimex.thetribetalentmanagement.jobs.CraftsmanDetailActivity;
import com.lorrimex.thetribetalentmanagement.profile.apachescore.ApacheScoreAdapter;
import com.lorrimex.thetribetalentmanagement.profile.permissions.EditPermissionsDialogFragment;
import com.lorrimex.thetribetalentmanagement.profile.document.detail.DocumentDetailActivity;
import com.lorrimex.thetribetalentmanagement.profile.trophy.AddTrophyDialog;
import com.lorrimex.thetribetalentmanagement.profile.trophy.TrophyDetailActivity;
import com.lorrimex.thetribetalentmanagement.profile.urls.ProfileUrlAdapter;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.start.BackendTest;
import com.lorrimex.thetribetalentmanagement.start.Launcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.model.Rating;
import app.model.ReviewEvaluationHistory;
import app.model.WorkdayProfileUrls;
import server.BackendStandIn;

/** The profile (documents). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends BackendTest {

    /**
     * Each test is a fresh start of the app: no permission handler is left from another user, and
     * no file provider roots from another test's folders.
     */
    @Before
    public void freshProcess() throws Exception {
        // Must run before each test signs in, so the first permission check of the test builds a
        // new handler instead of reusing one from an earlier user.
        PermissionHandler.Companion.clearInstance();
        // FileProvider keeps one path strategy per authority in a private static map, and a static
        // map outlives the Application that filled it; get(null) reads it because the field is
        // static. If the library renames the field, getDeclaredField throws and every test fails
        // in this setup.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // pictures decoded as on a device
    public void addsADocumentFromTheDocumentsTab() throws Exception {
        Activity home = openProfile(Launcher.signInConfirmingContact("jdoe", "Welcome1!"));
        RecyclerView list = home.findViewById(R.id.rv_profile_documents);
        // A touch sequence instead of performClick, because these rows react to touch events (see
        // tap).
        tap(list, rowWith(list, "Driver licence"));
        Activity detail = Launcher.follow(home);
        assertTrue(detail.getClass().getName(), detail instanceof DocumentDetailActivity);

        withText(detail.getWindow().getDecorView(), "Class A").performClick();
        // a front photo from the gallery, shown in its preview
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View front = detail.findViewById(R.id.front_document_image);
        front.findViewById(R.id.edit_document).performClick();
        // Showing the options dialog is a fragment commit posted to the main looper, so
        // findFragmentByTag returns null until the looper runs.
        idle();
        ((DialogFragment) ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("options"))
                .getDialog().findViewById(R.id.tv_photo_library).performClick();
        idle();
        // getNextStartedActivity is the intent the photo-library tap launched; receiveResult
        // returns it as OK with a file Uri, as a gallery would.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture(detail))));
        idle();
        // Width 8 matches the 8 by 8 bitmap written by picture, so this proves the preview holds
        // the picked file and not a placeholder.
        assertEquals(8, ((BitmapDrawable) ((ImageView) front.findViewById(R.id.iv_document_image)).getDrawable())
                .getBitmap().getWidth());
        shadowOf(detail).clickMenuItem(R.id.action_save_document);
        idle();
        DialogFragment save = (DialogFragment) ((FragmentActivity) detail).getSupportFragmentManager()
                .findFragmentByTag("save");
        save.getDialog().findViewById(R.id.button_save).performClick();
        Launcher.follow(detail);

        assertTrue(detail.isFinishing());
        JsonElement added = null;
        // Reads the stored documents straight from the backend as the same user. If several have
        // id 3, the last one in the array is checked.
        for (JsonElement d : get("api/v4/user/documents?userName=jdoe&getDeleted=false", "jdoe", "Welcome1!")
                .getAsJsonArray()) {
            if (d.getAsJsonObject().get("possibleDocumentId").getAsInt() == 3) {
                added = d;
            }
        }
        assertNotNull("no Driver licence saved for jdoe", added);
        // Compared as JSON text, so the ids must match in order and with no spaces.
        assertEquals("[31]", added.getAsJsonObject().get("checkedLevelIds").toString());
        assertFalse("saved without an expiry, it has none", added.getAsJsonObject().has("expirationDateUtc"));
    }

    @Test
    public void managerGrantsAWorkerAPermissionFromTheSearch() throws Exception {
        // Checked first so that the final assertion can only pass if the save actually granted the
        // permission.
        assertFalse(get("api/v4/users/104", "rlee", "Manager3$").toString().contains("ViewMyJobs"));
        Activity home = Launcher.signIn("rlee", "Manager3$");
        home.findViewById(R.id.action_search).performClick();
        Activity search = Launcher.follow(home);
        ((TextView) search.findViewById(R.id.home_search_view)).setText("Tuan");
        assertTrue(Waits.until(() -> Launcher.findText(search.findViewById(R.id.search_results), "Tuan Nguyen") != null));
        View name = Launcher.findText(search.findViewById(R.id.search_results), "Tuan Nguyen");
        View row = name;
        // Climbs from the matched text view to the direct child of the RecyclerView, which is the
        // row that tapRow expects.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        Launcher.tapRow(row);
        Activity detail = Launcher.follow(search);
        assertTrue(detail.getClass().getName(), detail instanceof CraftsmanDetailActivity);

        // The tabs fill in after the profile loads, so the test waits for at least one tab before
        // it taps tab 0.
        assertTrue(Waits.until(() -> detail.findViewById(R.id.profile_tabs) != null
                && ((TabLayout) detail.findViewById(R.id.profile_tabs)).getTabCount() > 0));
        ((TabLayout) detail.findViewById(R.id.profile_tabs)).getTabAt(0).view.performClick();
        idle();
        shadowOf(detail).clickMenuItem(R.id.action_edit);
        idle();
        // Searched recursively because the dialog may be shown from a child fragment manager and
        // not from the activity's.
        DialogFragment edit = (DialogFragment) find(((FragmentActivity) detail).getSupportFragmentManager(),
                EditPermissionsDialogFragment.class);
        assertNotNull("no permissions dialog", edit);
        View dialog = edit.getDialog().getWindow().getDecorView();
        ExpandableListView permissions = dialog.findViewById(R.id.permissions_elv);
        assertTrue(Waits.until(() -> permissions.getExpandableListAdapter() != null));
        // Each group header is built new with a null convertView, only so its text can be read.
        // Every group whose header reads Views is toggled.
        for (int g = 0; g < permissions.getExpandableListAdapter().getGroupCount(); g++) {
            View header = permissions.getExpandableListAdapter().getGroupView(g, false, null, permissions);
            if (withText(header, "Views") != null) {
                // a tap on the group's header (no group above it is open, so its row is row g)
                permissions.performItemClick(header, g, permissions.getExpandableListAdapter().getGroupId(g));
            }
        }
        idle();
        // The child row exists only after the expansion above has been laid out by idle.
        Launcher.findText(dialog, "View my jobs").performClick();
        dialog.findViewById(R.id.action_save).performClick();
        // Saving asks for confirmation in an AlertDialog, and its positive button confirms.
        assertTrue(Waits.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(edit.isAdded());

        String held = get("api/v4/users/104", "rlee", "Manager3$").toString();
        assertTrue(held, held.contains("ViewMyJobs"));
    }

    @Test
    public void trophyDetailsTellWhenItWasAwarded() throws Exception {
        Activity home = openProfile(Launcher.signInConfirmingContact("jdoe", "Welcome1!"));
        RecyclerView trophies = home.findViewById(R.id.rv_trophy);
        // The list fills in from the backend, so the test polls before it taps the row holding the
        // name.
        assertTrue(Waits.until(() -> withText(trophies, "Safety Star") != null));
        ((View) withText(trophies, "Safety Star").getParent()).performClick();
        Activity detail = Launcher.follow(home);
        assertTrue(detail.getClass().getName(), detail instanceof TrophyDetailActivity);
        // The detail spells the name in a different case, and withText is case-sensitive, so this
        // waits for the detail's own text and not for text carried over from the list.
        assertTrue(Waits.until(() -> withText(detail.getWindow().getDecorView(), "Safety star") != null));
        // The whole string is compared, so any change to the date format breaks this assertion.
        assertEquals("Awarded on 11/18/26", ((TextView) detail.findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void awardedTrophyKeepsItsCallOut() throws Exception {
        Activity job = foremanOpensJohnDoesTrophyDialog();
        DialogFragment award = (DialogFragment) find(((FragmentActivity) job).getSupportFragmentManager(), AddTrophyDialog.class);
        View dialog = award.getDialog().getWindow().getDecorView();
        // the trophies to choose from, each with its picture
        assertTrue(Waits.until(() -> ((ViewPager) dialog.findViewById(R.id.trophy_pager)).getChildCount() > 0));
        awardsAndJohnDoeHoldsIt(award, dialog, "Spotless!");
    }

    /** msmith, on job J-201, taps John Doe's award button; returns the job screen. */
    private static Activity foremanOpensJohnDoesTrophyDialog() throws Exception {
        Activity home = Launcher.signInConfirmingContact("msmith", "Foreman2#");
        // The job number's text view sits directly inside the row, so its parent is the row that
        // gets tapped.
        Launcher.tapRow((View) Launcher.findText(home.getWindow().getDecorView(), "J-201").getParent());
        Activity job = Launcher.follow(home);
        View row = Launcher.findText(job.getWindow().getDecorView(), "John Doe");
        // Climbs to the list row for the worker, so that the award button found next is the one in
        // that worker's row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.btn_award_trophy).performClick();
        // Runs the posted commit, so the AddTrophyDialog is already added when the caller searches
        // for it.
        idle();
        return job;
    }

    /** Gives a reason and this call-out, taps Add; John Doe then holds a trophy with it. */
    private static void awardsAndJohnDoeHoldsIt(DialogFragment award, View dialog, String callOut) throws Exception {
        ((TextView) dialog.findViewById(R.id.et_reason_for_trophy)).setText("Kept the site clean");
        ((TextView) dialog.findViewById(R.id.et_trophy_call_out)).setText(callOut);
        // The add is a tap on a text view, not on a Button.
        dialog.findViewById(R.id.tv_action_add_trophy).performClick();
        // The backend is read only after the dialog has left the fragment manager.
        assertTrue(Waits.until(() -> !award.isAdded()));
        // Reads the trophies as the awarded worker. callOut is spliced into the expected JSON
        // unescaped, so a call-out containing a quote or backslash would appear escaped in the
        // response and fail the contains check.
        String held = StandInCalls.call("jdoe", "Welcome1!", "POST", "api/v1/usertrophy/getall", "{}").toString();
        assertTrue(held, held.contains("\"hypePhrase\":\"" + callOut + "\""));
    }

    @Test
    public void theTrophyDialogIsBackAndAwardsItsTargetAfterARotation() throws Exception {
        Activity job = foremanOpensJohnDoesTrophyDialog();
        // After recreation the fragment manager restores the dialog into the new activity, so it
        // must be looked up there and not in job.
        FragmentActivity rotated = (FragmentActivity) Launcher.recreate(job);
        DialogFragment award = (DialogFragment) find(rotated.getSupportFragmentManager(), AddTrophyDialog.class);
        View dialog = award.getDialog().getWindow().getDecorView();
        assertTrue(Waits.until(() -> ((ViewPager) dialog.findViewById(R.id.trophy_pager)).getChildCount() > 0));
        awardsAndJohnDoeHoldsIt(award, dialog, "Still spotless!");
    }

    @Test
    @Config(qualifiers = "land")
    public void profileInLandscapeShowsTheScoreGraph() throws Exception {
        // The land qualifier selects the landscape layouts, where the chart is expected.
        Activity home = openProfile(Launcher.signInConfirmingContact("jdoe", "Welcome1!"));
        LineChart chart = home.findViewById(R.id.chart);
        assertNotNull("no score graph", chart);
        assertTrue(Waits.until(() -> chart.getData() != null));
        // Label 0 is the first x value, formatted by the chart's own value formatter.
        assertEquals("November 1, 2026", chart.getXAxis().getFormattedLabel(0));
        // the axis text reads on the chart's background
        assertTrue(ColorUtils.calculateContrast(chart.getXAxis().getTextColor(),
                ((ColorDrawable) chart.getBackground()).getColor()) >= 4.5);
    }

    @Test
    public void changedPictureIsTheOneTheBackendHolds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Read access is granted so that picking from the gallery does not stop at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // a gallery on the device
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.Pick");
        // Registers an activity that answers ACTION_PICK for content data, so a pick intent
        // resolves to a target.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(gallery);
        IntentFilter pick = new IntentFilter(Intent.ACTION_PICK);
        pick.addCategory(Intent.CATEGORY_DEFAULT);
        pick.addDataScheme("content");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(gallery, pick);

        Activity home = Launcher.signInConfirmingContact("jdoe", "Welcome1!");
        home.findViewById(R.id.edit_profile_image).performClick();
        idle();
        ListView options = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.list);
        // Row 1 of the popup is built new and clicked, with its position also used as its id.
        options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
        idle();
        // Taken from the application shadow, and expected to be the chooser that wraps the pick
        // intent.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(home))));

        // The upload is asynchronous, so this polls the backend for the user's image URL. The test
        // expects a JPEG name although the picked file is a PNG. Checked exceptions are wrapped
        // because the lambda cannot throw them.
        assertTrue(Waits.until(() -> {
            try {
                return get("api/v4/users/101", "jdoe", "Welcome1!").getAsJsonObject().get("imageUrl").getAsString()
                        .matches("https://files\\.example\\.com/uploads/\\d+/JPEG_\\w+\\.jpg");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
    }

    @Test
    public void liveDataSwitchedOnSaysSo() throws Exception {
        Activity home = openProfile(Launcher.signIn("rlee", "Manager3$"));
        Switch live = home.findViewById(R.id.btn_switch);
        // The switch starts off, so a single click turns it on.
        assertEquals("Live data", live.getText().toString());
        assertFalse(live.isChecked());
        live.performClick();
        assertTrue(Waits.until(() -> "Live data enabled".equals(ShadowToast.getTextOfLatestToast())));
    }

    // ---- what a user does ----

    static Activity openProfile(Activity home) throws Exception {
        ListView drawer = home.findViewById(R.id.navigation);
        // Compares the adapter items by identity with the PROFILE drawer item, and clicks each
        // matching row using a view built new, with the position also used as the id.
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            if (drawer.getAdapter().getItem(i) == NavigationDrawerAdapter.DrawerItem.PROFILE) {
                drawer.performItemClick(drawer.getAdapter().getView(i, null, drawer), i, i);
            }
        }
        return Launcher.follow(home);
    }

    /** A finger tap on a row of a list that listens to touches. */
    static void tap(RecyclerView list, View row) {
        // getLeft and getTop are relative to the parent, which is the list, so this is the row's
        // centre in the list's coordinates. For example, a row at left 0, width 1080, top 200 and
        // height 100 gives the point (540, 250).
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP comes 10 ms after the DOWN at the same point, so the list sees a short tap and
        // not a drag or a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A small picture on the device, as a gallery holds it. */
    static File picture(Activity screen) throws Exception {
        // Always the same name in the screen's cache directory, so each call overwrites the last
        // picture.
        File photo = new File(screen.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG is lossless, so Android ignores the quality value of 100 for it.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    static View rowWith(RecyclerView list, String text) {
        // Checks only the list's direct children, which are the rows currently laid out. On a
        // miss, the error includes a dump of the list's view tree.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + "\n" + Launcher.tree(list));
    }

    static View withText(View view, String text) {
        // contentEquals compares the whole text exactly and with case, so "Safety star" does not
        // match "Safety Star".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Depth-first and in child order, returning the first match; null when nothing under the
        // view matches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment f : manager.getFragments()) {
            // Checks each fragment and then its children, depth first, so a dialog shown from a
            // nested fragment is still found.
            Fragment found = type.isInstance(f) ? f : find(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void idle() {
        // Runs the tasks queued on the main looper, so posted UI work such as dialogs and fragment
        // commits is finished before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- what the backend now holds ----

    static JsonElement get(String path, String user, String password) throws Exception {
        // Makes two requests. The first POSTs the credentials as JSON and keeps the session
        // cookie; the second GETs the path with that cookie.
        HttpURLConnection signIn = (HttpURLConnection) new URL(BackendStandIn.baseUrl() + "api/v4/users/authenticate")
                .openConnection();
        signIn.setRequestMethod("POST");
        signIn.setDoOutput(true);
        signIn.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = signIn.getOutputStream()) {
            // The user and password are inserted without escaping, so they must not contain quotes
            // or backslashes.
            out.write(("{\"userName\":\"" + user + "\",\"password\":\"" + password + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // Keeps only the name=value pair of the first Set-Cookie header, dropping its attributes.
        // With no such header, split is called on null and throws.
        String cookie = signIn.getHeaderField("Set-Cookie").split(";")[0];
        HttpURLConnection c = (HttpURLConnection) new URL(BackendStandIn.baseUrl() + path).openConnection();
        c.setRequestProperty("Cookie", cookie);
        // For status 400 and above, the error body is read instead, so a failure comes back as
        // parsed JSON rather than as an IOException.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")   // every row on screen
    public void apacheScoreListAnnouncesAddedAndRemovedReviews() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The listeners do nothing; only the adapter's notifications and rows are checked.
        ApacheScoreAdapter adapter = new ApacheScoreAdapter(new ApacheScoreAdapter.ItemTouchListener() {
            @Override public void onItemClick(Object item) { }
            @Override public void onLoadMoreClick() { }
        }, () -> { }, (Rating rating) -> { });
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(adapter);
        screen.setContentView(list);
        List<String> told = new ArrayList<>();
        // Records only range inserts and removes, so full-data changes leave no entry.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeInserted(int start, int count) { told.add("inserted " + start + "+" + count); }
            @Override public void onItemRangeRemoved(int start, int count) { told.add("removed " + start + "+" + count); }
        });

        // The first page is expected to give no range insert, only a change that is not recorded.
        adapter.addReviews(reviews(3));
        idle();
        adapter.addReviews(reviews(3));   // past five: the second page
        adapter.setLoadMoreVisible(false);
        idle();
        // The events show the expected layout: one row at position 0, reviews starting at 1, and
        // the load-more row last. After three reviews the next page goes in at 4, which is 1 + 3.
        // Hiding load-more is expected to give no insert or remove.
        assertEquals(List.of("inserted 4+3"), told);
        // Eight rows are six reviews plus the two other rows, and row 7 is the load-more row.
        assertEquals(8, list.getChildCount());
        assertEquals(View.GONE, list.getChildAt(7).findViewById(R.id.btn_load_more).getVisibility());

        adapter.clearReviews();   // as on a resume
        idle();
        // The six reviews are expected to be removed from position 1, leaving the two other rows.
        assertEquals(List.of("inserted 4+3", "removed 1+6"), told);
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void profileUrlListShowsTheRefreshedList() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Starts with one URL and a click listener that does nothing.
        ProfileUrlAdapter adapter = new ProfileUrlAdapter(screen, R.layout.profile_url_item, urls(1), url -> { });
        ListView list = new ListView(screen);
        list.setAdapter(adapter);
        screen.setContentView(list);
        idle();

        // setUrls alone does not redraw the list; the notify and idle make the ListView lay out
        // again.
        adapter.setUrls(urls(3));
        adapter.notifyDataSetChanged();
        idle();
        assertEquals(3, list.getChildCount());
        assertEquals("Link 3", ((TextView) list.getChildAt(2).findViewById(R.id.txt_url)).getText().toString());

        adapter.setUrls(urls(2));
        adapter.notifyDataSetChanged();
        idle();
        assertEquals(2, list.getChildCount());
        // A null list is expected to show as empty and not to throw.
        adapter.setUrls(null);   // a profile without URLs
        adapter.notifyDataSetChanged();
        idle();
        assertEquals(0, list.getChildCount());
    }

    /**
     * Ids run from 0, so the two calls in the test give the same ids 0 to 2, and the adapter is
     * expected to append them rather than merge by id.
     */
    private static List<ReviewEvaluationHistory> reviews(int count) {
        List<ReviewEvaluationHistory> reviews = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // The day is built by putting i + 1 after a fixed 0, so beyond nine reviews the day
            // gets an extra digit.
            reviews.add(new ReviewEvaluationHistory(i, "2024-03-0" + (i + 1) + "T10:00:00", "Craftsman", 4.5f, "Ann Lee"));
        }
        return reviews;
    }

    /**
     * Numbered from 1. The last argument, with a space, is the text that txt_url is expected to
     * show, for example "Link 3" for i = 3.
     */
    private static List<WorkdayProfileUrls> urls(int count) {
        List<WorkdayProfileUrls> urls = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            urls.add(new WorkdayProfileUrls("Link" + i, "https://example.com/" + i, "", "Link " + i));
        }
        return urls;
    }
}
