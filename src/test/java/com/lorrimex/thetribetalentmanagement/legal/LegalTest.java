/*
 * Signs a user in, opens the Legal page from the navigation drawer, and checks that each of its
 * two links opens a document screen whose WebView receives the backend's HTML. The helper open
 * taps one link, follows the screen it starts, waits until that WebView has been given data, and
 * finishes the screen. It then returns that data, so the second link can be tapped from the same
 * Legal page.
 */
package com.lorrimex.thetribetalentmanagement.legal;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.lorrimex.thetribetalentmanagement.NavigationDrawerAdapter;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.start.BackendTest;
import com.lorrimex.thetribetalentmanagement.start.Launcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The privacy policy and the terms, from the drawer's Legal row. */
@RunWith(RobolectricTestRunner.class)
public class LegalTest extends BackendTest {

    @Before
    public void freshProcess() {
        // Permissions cached in a static field by an earlier test's user are dropped, so this
        // sign-in reads them afresh.
        PermissionHandler.Companion.clearInstance();
    }

    /** Taps the link on the Legal page; returns the HTML the document screen loads. */
    private static String open(Activity home, int link) throws Exception {
        home.findViewById(link).performClick();
        Activity page = Launcher.follow(home);
        WebView web = page.findViewById(R.id.web_view);
        // The document loads asynchronously, so the test polls until the shadow WebView records a
        // loadDataWithBaseURL call, and fails if until gives up.
        assertTrue(Launcher.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
        page.finish();
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void privacyPolicyAndTermsShowTheBackendsText() throws Exception {
        Activity home = Launcher.drawer(Launcher.signIn("jdoe", "Welcome1!"), NavigationDrawerAdapter.DrawerItem.LEGAL);

        String privacy = open(home, R.id.privacyPolicyTextView);
        assertTrue(privacy, privacy.contains("<h1>Privacy policy</h1>"));
        String terms = open(home, R.id.termsOfServiceTextView);
        assertTrue(terms, terms.contains("<h1>Terms of use</h1>"));
    }
}
