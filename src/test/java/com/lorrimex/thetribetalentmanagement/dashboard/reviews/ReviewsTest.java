/*
 * Signs in as a foreman and drives three review paths: the my-craftsmen list into a
 * ReviewActivity, the archive into a ReviewDetailActivity, and the craftsmen search with paging.
 * After the UI steps, the tests check the backend directly with post, which logs in over HTTP for
 * a fresh session cookie and sends JSON to BackendStandIn.baseUrl. drag and find walk the bar
 * container depth-first to reach the n-th SeekBar with the review_bar_front id. The search test
 * restarts BackendStandIn on the same port with enlarged data. Its finally block always restarts
 * it with the default data, so later tests see the usual set.
 */
package com.lorrimex.thetribetalentmanagement.dashboard.reviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.dashboard.reviews.archive.ArchiveActivity;
import com.lorrimex.thetribetalentmanagement.dashboard.reviews.mycraftsmen.ReviewActivity;
import com.lorrimex.thetribetalentmanagement.profile.apachescore.ReviewDetailActivity;
import com.lorrimex.thetribetalentmanagement.start.BackendTest;
import com.lorrimex.thetribetalentmanagement.start.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import server.BackendStandIn;

/** Reviews from the dashboard: my craftsmen, performing a review, the archive. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest extends BackendTest {

    @Test
    public void reviewACraftsmanFromMyCraftsmen() throws Exception {
        Activity home = Launcher.signInConfirmingContact("msmith", "Foreman2#");
        // The note must begin with a count of craftsmen who need a review; the full text is the
        // failure message.
        assertTrue(((TextView) home.findViewById(R.id.tv_note)).getText().toString(),
                ((TextView) home.findViewById(R.id.tv_note)).getText().toString().matches("\\d+ craftsmen need a review\\..*"));
        home.findViewById(R.id.ll_my_craftsment).performClick();
        Activity list = Launcher.follow(home);
        // Its own toolbar, titled, above the list.
        assertEquals("My craftsmen", ((androidx.appcompat.widget.Toolbar) list.findViewById(R.id.apache_toolbar))
                .getTitle().toString());
        View name = Launcher.findText(list.getWindow().getDecorView(), "Carlos Garcia");
        assertNotNull(Launcher.tree(list.getWindow().getDecorView()), name);
        View row = name;
        // Climbs from the name's text view up its parents to the view with the rl_main_layout id,
        // which is what gets clicked. A name outside such a row would climb off the view tree and
        // end in an exception.
        while (row.getId() != R.id.rl_main_layout) {
            row = (View) row.getParent();
        }
        row.performClick();

        Activity review = Launcher.follow(list);
        assertTrue(review.getClass().getName(), review instanceof ReviewActivity);
        View bars = review.findViewById(R.id.review_bar_container);
        View submit = review.findViewById(R.id.submit);
        // Each of the four rating categories has its bar, the last one too.
        assertNotNull(find(bars, 3, new int[] {0}));
        // A low score (1 to 3) needs a note before the review can be sent; the bars run to 10.
        drag(bars, 1, 8);
        // Bar 1 is set to 8 and bar 0 to 2. The 2 falls in the low range, so submit stays disabled
        // until a note is typed.
        drag(bars, 0, 2);
        assertFalse(submit.isEnabled());
        ((TextView) review.findViewById(R.id.et_notes)).setText("Late twice this week.");
        // Typing the note alone enables submit; both scores stay as they were set.
        assertTrue(submit.isEnabled());
        submit.performClick();
        // follow drains the send, so the activity is finishing and the backend holds the review by
        // the time of the checks.
        Launcher.follow(review);

        assertTrue(review.isFinishing());
        // The backend now holds the foreman's review of the craftsman, with its two scores.
        String history = post("api/v3/review/craftsman/evaluationhistory/get", "{\"apacheId\":\"A10105\"}");
        // The scores 8 and 2 average to (8+2)/2 = 5.0, the value the history must contain, next to
        // the reviewer's name.
        assertTrue(history, history.contains("\"averageScore\":5.0") && history.contains("Maria Smith"));
        // The toolbar's back arrow leaves the list.
        android.view.ViewGroup bar = list.findViewById(R.id.apache_toolbar);
        // The back arrow is found as an ImageButton child of the toolbar rather than by id, and
        // each such child is clicked.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof android.widget.ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        assertTrue(list.isFinishing());
    }

    @Test
    public void archiveRowOpensTheReviewDetail() throws Exception {
        Activity home = Launcher.signInConfirmingContact("msmith", "Foreman2#");
        home.findViewById(R.id.rl_archive).performClick();
        Activity archive = Launcher.follow(home);
        assertTrue(archive instanceof ArchiveActivity);
        // One second of idling lets the archive load before its row is searched for by date.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View list = archive.getWindow().getDecorView();
        // The row is found by the date text it displays, and that text's parent view is clicked.
        View date = Launcher.findText(list, "November 30, 2026");
        assertNotNull(Launcher.tree(list), date);
        ((View) date.getParent()).performClick();
        Activity detail = Launcher.follow(archive);
        assertTrue(detail.getClass().getName(), detail instanceof ReviewDetailActivity);
        assertEquals(Launcher.tree(detail.getWindow().getDecorView()), "Steady and safe.",
                ((TextView) detail.findViewById(R.id.tv_notes)).getText().toString());
        // One row per rated category.
        assertEquals(4, ((android.view.ViewGroup) detail.findViewById(R.id.progress_container)).getChildCount());

        // With more batches than one page (20) holds, the archive still lists each batch once.
        for (int day = 1; day <= 21; day++) {
            // Adds 21 reviews of one user on consecutive days. The ternary pads days below 10 to
            // two digits, so day 5 becomes "05".
            post("api/v4/review", "{\"userId\":104,\"reviewDate\":\"2026-01-" + (day < 10 ? "0" : "") + day
                    + "\",\"notes\":\"Fine.\",\"reviewScores\":[{\"scoreTypeId\":1,\"score\":4}]}");
        }
        // The archive is fetched straight from the backend. Only its reviewsCount is used, as the
        // row count the screen must reach.
        String all = post("api/v1/review/manager/archive/get", "{\"apacheId\":\"A10102\",\"skip\":0,\"take\":0}");
        int batches = com.google.gson.JsonParser.parseString(all).getAsJsonObject().get("reviewsCount").getAsInt();
        // The archive is finished and reopened, so the list loads from its first page with the new
        // reviews.
        archive.finish();
        home.findViewById(R.id.rl_archive).performClick();
        archive = Launcher.follow(home);
        androidx.recyclerview.widget.RecyclerView rows = archive.findViewById(R.id.rv_archive);
        // Four rounds of scrolling to the last row, each followed by follow and a second of
        // idling, give the list the chance to request every further page.
        for (int i = 0; i < 4; i++) {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            Launcher.follow(archive);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The count must exceed the page size of 20, or the check below would not exercise paging
        // at all.
        assertTrue(all, batches > 20);
        // The wrapped adapter's count is compared, not the wrapper's. A page loaded twice, or one
        // that never loaded, makes the two counts differ.
        assertEquals(batches, ((com.lorrimex.thetribetalentmanagement.utilities.LoadingWrapperAdapter) rows.getAdapter())
                .getWrappedAdapter().getItemCount());
    }

    @Test
    public void searchListsEachMatchOnceAndTheFullListStillPages() throws Exception {
        // Eight more craftsmen on the foreman's crew, Grace Liu among them: 11, more than one page (10).
        JsonObject data = JsonParser.parseString(Files.readString(BackendStandIn.defaultDataFile())).getAsJsonObject();
        // The user at index 4 is the template. Each deep copy gets a new id, userName, apacheId
        // and name, and only copy 0 gets the name the search looks for.
        JsonObject carlos = data.getAsJsonArray("users").get(4).getAsJsonObject();
        for (int i = 0; i < 8; i++) {
            JsonObject u = carlos.deepCopy();
            u.addProperty("id", 120 + i);
            u.addProperty("userName", "worker" + i);
            // "A1012" + i gives the ids A10120 to A10127, matching the numeric ids 120 to 127 set
            // just above.
            u.addProperty("apacheId", "A1012" + i);
            u.addProperty("firstName", i == 0 ? "Grace" : "Worker");
            u.addProperty("lastName", i == 0 ? "Liu" : String.valueOf(i));
            data.getAsJsonArray("users").add(u);
            // Each copy joins the first crew's members by userId, which puts it in the foreman's
            // craftsmen list.
            data.getAsJsonArray("crews").get(0).getAsJsonObject().getAsJsonArray("members")
                    .add(JsonParser.parseString("{\"userId\":" + (120 + i) + "}"));
        }
        // The changed data goes to a temporary file that is deleted when the JVM exits.
        Path file = Files.createTempFile("craftsmen", ".json");
        file.toFile().deleteOnExit();
        Files.writeString(file, data.toString());
        // The port is taken from baseUrl, so the app's configured address still reaches the
        // restarted backend.
        int port = new URL(BackendStandIn.baseUrl()).getPort();
        BackendStandIn.start(port, file);
        try {
            Activity home = Launcher.signInConfirmingContact("msmith", "Foreman2#");
            home.findViewById(R.id.ll_my_craftsment).performClick();
            Activity list = Launcher.follow(home);
            RecyclerView rows = list.findViewById(R.id.rv_craftsmen);
            android.view.MenuItem search = ((androidx.appcompat.widget.Toolbar) list.findViewById(R.id.apache_toolbar))
                    .getMenu().findItem(R.id.action_search);
            search.expandActionView();
            SearchView query = (SearchView) search.getActionView();
            // The query is lower case while the stored name is capitalised, so the search must
            // match regardless of case.
            query.setQuery("grace", false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Launcher.follow(list);
            // Exactly one row is expected: the match must not be listed twice.
            assertEquals(Launcher.tree(rows), 1, rows.getAdapter().getItemCount());
            assertNotNull(Launcher.findText(rows, "Grace Liu"));

            // With the search cleared, scrolling to the end loads the second page.
            query.setQuery("", false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // until polls until the first page of 10 rows is back.
            assertTrue(Launcher.until(() -> rows.getAdapter().getItemCount() >= 10));
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            // Scrolling to the last row must load the second page, bringing the list to all 11
            // craftsmen, one more than a page holds.
            assertTrue(Launcher.until(() -> rows.getAdapter().getItemCount() == 11));
        } finally {
            // Restores the default data on the same port whether the test passed or failed.
            BackendStandIn.start(port, BackendStandIn.defaultDataFile());
        }
    }

    /** Drags the n-th rating bar to the given score. */
    private static void drag(View bars, int n, int score) {
        // A one-element array lets the recursive find share a single counter across its calls.
        int[] seen = {0};
        SeekBar bar = find(bars, n, seen);
        bar.setProgress(score);
        // idle runs any work the progress change queued on the main looper, such as enabling or
        // disabling submit.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SeekBar find(View v, int n, int[] seen) {
        // The counter moves only on views with the review_bar_front id. The post-increment
        // compares the count before it is bumped, so n = 0 matches the first bar.
        if (v.getId() == R.id.review_bar_front && seen[0]++ == n) {
            return (SeekBar) v;
        }
        // Children are searched in order, depth-first. The result is null when fewer than n + 1
        // bars exist.
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                SeekBar s = find(g.getChildAt(i), n, seen);
                if (s != null) {
                    return s;
                }
            }
        }
        return null;
    }

    private static HttpURLConnection send(String path, String body, String cookie) throws Exception {
        // Each call opens a new connection; path is appended to baseUrl as it stands.
        HttpURLConnection c = (HttpURLConnection) new URL(BackendStandIn.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        // Only the body is written here. The request completes when the caller reads the response
        // code.
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        return c;
    }

    /** A POST to the backend stand-in in the foreman's own session. */
    private static String post(String path, String body) throws Exception {
        // Every post logs in afresh as the foreman, so its session is separate from the app's.
        HttpURLConnection login = send("api/v4/users/authenticate", "{\"userName\":\"msmith\",\"password\":\"Foreman2#\"}", null);
        // Reading the response code completes the login before its headers are read.
        login.getResponseCode();
        // Keeps only the cookie's name=value pair and drops the attributes after the first
        // semicolon. A reply with no Set-Cookie header would throw here.
        String cookie = login.getHeaderField("Set-Cookie").split(";")[0];
        HttpURLConnection c = send(path, body, cookie);
        // For status 400 and above, the error stream is read, so a failed call returns its body
        // for the assertion message instead of throwing.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
