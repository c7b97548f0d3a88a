package com.lorrimex.thetribetalentmanagement.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.start.BackendTest;
import com.lorrimex.thetribetalentmanagement.start.Launcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J15: the executive's worker search, from the home screen's search item. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest extends BackendTest {

    @Before
    public void freshProcess() {
        PermissionHandler.Companion.clearInstance();
    }

    @Test
    public void typedNameFindsTheMatchingWorkersOnly() throws Exception {
        Activity home = Launcher.signIn("rlee", "Manager3$");
        home.findViewById(R.id.action_search).performClick();
        Activity search = Launcher.follow(home);
        assertTrue(search.getClass().getName(), search instanceof HomeSearchActivity);

        ((TextView) search.findViewById(R.id.home_search_view)).setText("garcia");
        // the screen searches once typing has paused for half a second
        Waits.until(() -> Launcher.tree(search.findViewById(R.id.search_results)).contains("#craftsmen_name"));

        String results = Launcher.tree(search.findViewById(R.id.search_results));
        assertTrue(results, results.contains("#craftsmen_name \"Carlos Garcia\""));
        assertFalse(results, results.contains("John Doe"));
    }
}
