/*
 * Hosts the drawer screens by swapping fragments into main_flipper. createFragment turns a drawer
 * item into a fragment, choosing by permissions for HOME and by orientation for PROFILE.
 * showFragment commits the replacement, records the item as current and updates the options menu
 * and toolbar colour. isDrawerLayoutPresent computes the permission-based default item. onCreate
 * uses it, or a notification category, to pick the first screen, and onBackPressed returns to it.
 * navigateTo lets the craftsmen home fragment request other screens with the right arguments.
 */
package com.lorrimex.thetribetalentmanagement.home;

import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;
import com.lorrimex.thetribetalentmanagement.ApacheFragment;
import com.lorrimex.thetribetalentmanagement.BaseDrawerActivity;
import com.lorrimex.thetribetalentmanagement.NavigationDrawerAdapter;
import com.lorrimex.thetribetalentmanagement.NotificationConstants;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.dashboard.DashboardFragment;
import com.lorrimex.thetribetalentmanagement.faq.FAQFragment;
import com.lorrimex.thetribetalentmanagement.home.craftsmen.HomeCraftsmenFragment;
import com.lorrimex.thetribetalentmanagement.home.executive.HomeExecutiveFragment;
import com.lorrimex.thetribetalentmanagement.jobs.JobsFragment;
import com.lorrimex.thetribetalentmanagement.legal.LegalFragment;
import com.lorrimex.thetribetalentmanagement.messages.MessagesFragment;
import com.lorrimex.thetribetalentmanagement.profile.ProfileFragment;
import com.lorrimex.thetribetalentmanagement.profile.ScoreGraphFragment;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;

/**
 * Shows the fragment of the selected navigation item; the home screen depends on the user's
 * permissions.
 */

public class HomeActivity extends BaseDrawerActivity implements HomeCraftsmenFragment.NavigationListener {
    /**
     * Tag sent as the "from" extra and as the analytics navigation name, so other screens can tell
     * they were opened from home.
     */
    public static String SOURCE_HOME = ".home";

    /**
     * The item last passed to showFragment; onBackPressed compares it with the default item to
     * decide between leaving and going back.
     */
    private NavigationDrawerAdapter.DrawerItem mCurrentNavigationItem;
    private PermissionHandler permissionHandler =
            PermissionHandler.Companion.getInstance();

    /**
     * This methods creates a fragments according to navigationItem arguments.
     */
    private ApacheFragment createFragment(NavigationDrawerAdapter.DrawerItem item) {
        switch (item) {
            case HOME:
                // The checks run in order and the first match wins, so a user who is both
                // executive and admin gets the executive home.
                if (permissionHandler.isExecutiveHome()) return new HomeExecutiveFragment();
                if (permissionHandler.getCanUseCustomHome()) return new ProfileFragment();
                if (permissionHandler.isAdminHome()) return new HomeAdminFragment();

                HomeCraftsmenFragment ret = new HomeCraftsmenFragment();
                // Only the craftsmen home gets this activity as listener, so only it can call
                // navigateTo.
                ret.setNavigationListener(this);
                return ret;
            case DASHBOARD:
                return new DashboardFragment();
            case JOBS:
                return new JobsFragment();
            case MESSAGES:
                return new MessagesFragment();
            case PROFILE:
                // Any orientation other than portrait shows the score graph instead of the
                // profile.
                if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                    return new ScoreGraphFragment();
                } else {
                    return new ProfileFragment();
                }
            case FAQ:
                return new FAQFragment();
            case LEGAL:
                return new LegalFragment();
            default:
                // Items without their own case behave exactly like PROFILE.
                if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                    return new ScoreGraphFragment();
                } else {
                    return new ProfileFragment();
                }
        }
    }

    private NavigationDrawerAdapter.DrawerItem isDrawerLayoutPresent() {
        // Computes the landing item from permissions in priority order: dashboard permission, then
        // timekeeper with profile access (PROFILE), then any other timekeeper (DASHBOARD),
        // otherwise HOME.
        if (permissionHandler.getCanLandOnDashboard()) {
            return NavigationDrawerAdapter.DrawerItem.DASHBOARD;
        }
        if (permissionHandler.isTimekeeperHome() && permissionHandler.getCanViewProfile()) {
            return NavigationDrawerAdapter.DrawerItem.PROFILE;
        }
        if (permissionHandler.isTimekeeperHome()) {
            return NavigationDrawerAdapter.DrawerItem.DASHBOARD;
        }
        return NavigationDrawerAdapter.DrawerItem.HOME;
    }

    private boolean setupDrawer() {
        // True when the default landing item is the one currently shown.
        if (mCurrentNavigationItem == isDrawerLayoutPresent()) {
            return true;
        }
        return false;
    }

    private boolean isOnDashboardOrProfile() {
        // Timekeepers may leave the app from either the dashboard or the profile, not only from
        // their default item.
        if (permissionHandler.isTimekeeperHome() &&
                (mCurrentNavigationItem == NavigationDrawerAdapter.DrawerItem.DASHBOARD || mCurrentNavigationItem == NavigationDrawerAdapter.DrawerItem.PROFILE)) {
            return true;
        }
        return false;
    }

    /**
     * It calls {@link HomeActivity#createFragment} to create fragment
     */
    public ApacheFragment showFragment(NavigationDrawerAdapter.DrawerItem navigationItem, Bundle args) {
        ApacheFragment fragment = createFragment(navigationItem);
        // When args is null, the fragment keeps whatever arguments it already has.
        if (args != null)
            fragment.setArguments(args);
        // Recorded even though commit() applies the replacement asynchronously, so back handling
        // sees the new item at once.
        mCurrentNavigationItem = navigationItem;
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.main_flipper, fragment)
                .commit();

        // Rebuilds the options menu so the new fragment's menu items, such as the admin search
        // action, replace the previous ones.
        supportInvalidateOptionsMenu();

        if (navigationItem == NavigationDrawerAdapter.DrawerItem.HOME) {
            // The home screens draw behind a transparent toolbar; every other item uses the
            // primary colour.
            mToolbar.setBackgroundColor(Color.TRANSPARENT);
        } else {
            mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.primary));
        }

        return fragment;
    }

    public ApacheFragment openFragment(NavigationDrawerAdapter.DrawerItem navigationItem) {
        return showFragment(navigationItem, null);
    }

    /**
     * Goes back to the default item unless it or a timekeeper's dashboard/profile is shown.
     */
    @Override
    public void onBackPressed() {
        // Leaves the activity only from the default item or, for a timekeeper, from the dashboard
        // or profile. For example, a user whose default is HOME who presses back on JOBS is
        // returned to HOME and drawer entry 0 instead.
        if (setupDrawer() || isOnDashboardOrProfile()) {
            super.onBackPressed();
        } else {
            showFragment(isDrawerLayoutPresent(), null);
            selectDrawerItem(0);
        }
    }

    /**
     * This methods hooks to notifications and navigates to the screen accordingly.
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Notification");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        AnalyticsTracker.instance.trackNavigation(SOURCE_HOME);

        // A notification category in the launch intent takes priority over the permission-based
        // landing screen.
        if (getIntent().hasExtra(NotificationConstants.Companion.getCategoryKey())) {
            NotificationConstants.NotificationCategory serializableExtra = (NotificationConstants.NotificationCategory) getIntent().getSerializableExtra(NotificationConstants.Companion.getCategoryKey());

            Bundle data = new Bundle();
            data.putSerializable(NotificationConstants.Companion.getCategoryKey(), serializableExtra);

            if (serializableExtra == NotificationConstants.NotificationCategory.EXTENDED_SIGN_IN) {
                // The dashboard and messages screens receive the category itself in their
                // arguments.
                showFragment(NavigationDrawerAdapter.DrawerItem.DASHBOARD, data);
            } else if (serializableExtra == NotificationConstants.NotificationCategory.MESSAGE) {
                showFragment(NavigationDrawerAdapter.DrawerItem.MESSAGES, data);
            } else if (serializableExtra == NotificationConstants.NotificationCategory.REVIEW) {
                // Review and trophy notifications pass only the profile page to open, not the
                // category.
                Bundle bundle = new Bundle();
                bundle.putString("initial_page", "Apache_Score");
                showFragment(NavigationDrawerAdapter.DrawerItem.PROFILE, bundle);
            } else if (serializableExtra == NotificationConstants.NotificationCategory.TROPHY) {
                Bundle bundle = new Bundle();
                bundle.putString("initial_page", "Trophies_fragment");
                showFragment(NavigationDrawerAdapter.DrawerItem.PROFILE, bundle);
            } else
                openFragment(isDrawerLayoutPresent());


        } else if (permissionHandler.getCanLandOnDashboard()) {
            openFragment(NavigationDrawerAdapter.DrawerItem.DASHBOARD);
        } else if (permissionHandler.isStandardHomeUser()) {
            openFragment(NavigationDrawerAdapter.DrawerItem.PROFILE);
        } else if (permissionHandler.isTimekeeperHome()) {
            openFragment(NavigationDrawerAdapter.DrawerItem.DASHBOARD);
        } else {
            openFragment(isDrawerLayoutPresent());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (getIntent().hasExtra(NotificationConstants.Companion.getCategoryKey())) {
            NotificationConstants.NotificationCategory serializableExtra = (NotificationConstants.NotificationCategory) getIntent().getSerializableExtra(NotificationConstants.Companion.getCategoryKey());

            if (serializableExtra != NotificationConstants.NotificationCategory.DEFAULT) {

            }
        }
    }

    @Override
    public void navigateTo(NavigationDrawerAdapter.DrawerItem navigationItem) {

        // Profile requests from home open on the trophies page and carry the home source.
        if (navigationItem == NavigationDrawerAdapter.DrawerItem.PROFILE) {
            Bundle args = new Bundle();
            args.putString("from", SOURCE_HOME);
            args.putString("initial_page", "Trophies_fragment");
            showFragment(navigationItem, args);
        } else if (navigationItem == NavigationDrawerAdapter.DrawerItem.JOBS) {
            Bundle args = new Bundle();
            // Jobs reads the source under a different key, "from_home", than the "from" key used
            // for the profile.
            args.putString("from_home", SOURCE_HOME);
            showFragment(navigationItem, args);
        } else {
            openFragment(navigationItem);
        }
    }
}
