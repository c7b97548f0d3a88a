/*
 * Signs in as a craftsman, opens the FAQ from the drawer, and checks FAQFragment's list. It holds
 * five questions in all, a category chosen in the spinner narrows it, and the search field filters
 * it or brings up the empty view. PermissionHandler's stored instance is cleared before each test
 * so that permissions from an earlier sign-in do not carry over. shows lays the list out at a
 * fixed size before searching its text, because rows exist only after layout.
 */
package com.lorrimex.thetribetalentmanagement.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrimex.thetribetalentmanagement.NavigationDrawerAdapter;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.start.BackendTest;
import com.lorrimex.thetribetalentmanagement.start.Launcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The FAQ from the drawer: all questions, a category, a search. */
@RunWith(RobolectricTestRunner.class)
public class FAQTest extends BackendTest {

    @Before
    public void freshProcess() {
        PermissionHandler.Companion.clearInstance();
    }

    private static Activity faq() throws Exception {
        // drawer opens the given drawer item on the signed-in activity and returns that activity.
        Activity home = Launcher.drawer(Launcher.signIn("jdoe", "Welcome1!"), NavigationDrawerAdapter.DrawerItem.FAQ);
        assertTrue(((FragmentActivity) home).getSupportFragmentManager()
                .findFragmentById(R.id.main_flipper) instanceof FAQFragment);
        RecyclerView list = home.findViewById(R.id.list_faqs);
        // until polls until the adapter is attached and holds all five questions, since the list
        // fills after the fragment appears.
        assertTrue(Launcher.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5));
        return home;
    }

    private static void shows(Activity home, String question) {
        View root = home.findViewById(R.id.list_faqs);
        // An exact 1080 by 5000 px size leaves room for every row, so findText sees all of them
        // and not only those a normal screen would bind.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 5000);
        assertNotNull(question, Launcher.findText(root, question));
    }

    @Test
    public void allQuestionsThenOneCategory() throws Exception {
        Activity home = faq();
        shows(home, "How is my score computed?");

        Spinner categories = home.findViewById(R.id.sp_faq_category);
        // Position 2 must be the Account category, so a different spinner order fails here rather
        // than later.
        assertEquals("Account", categories.getItemAtPosition(2));
        categories.setSelection(2);
        // idle runs the selection callback, so the list is filtered before its rows are counted.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = home.findViewById(R.id.list_faqs);
        assertEquals(2, list.getAdapter().getItemCount());
        shows(home, "I forgot my username");
    }

    @Test
    public void searchFindsTheMatchAndNothingFoundSaysSo() throws Exception {
        Activity home = faq();
        // The menu's search item reveals the search layout holding the text field.
        shadowOf(home).clickMenuItem(R.id.search);
        TextView search = home.findViewById(R.id.ed_searchview);
        assertEquals(View.VISIBLE, home.findViewById(R.id.search_layout).getVisibility());

        search.setText("password");
        // 600 ms of idling covers any delay on the typed text before the result is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView list = home.findViewById(R.id.list_faqs);
        // A single match is expected, with the list visible.
        assertTrue(Launcher.until(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 1));
        shows(home, "How do I change my password?");

        search.setText("parking");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View empty = home.findViewById(R.id.empty_text_view);
        // A query with no match shows the empty text view and hides the list.
        assertTrue(Launcher.until(() -> empty.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, list.getVisibility());
    }
}
