/*
 * Hosts the crew sign-in screen: a CrewSignInFragment in the main container and a right-side
 * drawer fragment, with a subscription that reports the crew's shift to onCrewLoaded. onCrewLoaded
 * sets the title and passes the shift to both fragments, or shows an error dialog. loadCrewSignIns
 * asks the settings object to load a day and blocks further requests until a non-cached result
 * arrives. A connectivity receiver, active only between onResume and onPause, passes network
 * availability to the fragment.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.crew.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;
import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.BaseActivity;
import com.lorrimex.thetribetalentmanagement.NotificationConstants;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.models.LoadResult;
import com.lorrimex.thetribetalentmanagement.ErrorMessages;
import com.lorrimex.thetribetalentmanagement.ui.widget.ConfirmationDialog;

import app.model.Shift;

import java.util.Calendar;
import java.util.Date;

public class CrewSignInActivity extends BaseActivity {
    @BindView(R.id.crew_sign_in_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.crew_sign_in_drawer_layout)
    DrawerLayout mDrawerLayout;

    CrewSignInFragment signInFragment;
    CrewSignInRightNavigationDrawerFragment drawerFragment;
    private int crewId;
    private Shift crewDetail;
    private io.reactivex.disposables.Disposable subscription;
    private ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
    /**
     * Set by loadCrewSignIns and cleared only when a result not taken from the cache arrives, so a
     * cached result leaves later requests blocked.
     */
    private boolean isRequestInFlight = false;
    private String tracePrefix = ".crewTimeTracking";

    private void closeDrawer() {
        mDrawerLayout.closeDrawers();
    }

    public void setDrawerFilter(boolean isPendingCrewMember) {
        drawerFragment.setEditItemVisible(isPendingCrewMember);
    }

    /**
     * Despite its name, it only clears the time tracker settings cache.
     */
    public synchronized void disposeRequests() {
        getTimeTrackerSettings().clearCache();
    }

    public void openDrawer() {
        mDrawerLayout.openDrawer(Gravity.END);
    }

    /**
     * Back first closes an open drawer, then lets the fragment consume it, and only falls through
     * to default handling when the fragment returns false.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            closeDrawer();
        } else if (!signInFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crew_sign_in);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        signInFragment = new CrewSignInFragment();
        drawerFragment = new CrewSignInRightNavigationDrawerFragment();
        // The analytics source is the "from" extra plus the suffix; an absent extra yields the
        // text "null" before the suffix, by Java string concatenation.
        AnalyticsTracker.instance.setFragmentSource(drawerFragment,getIntent().getStringExtra("from")+tracePrefix);
        AnalyticsTracker.instance.setFragmentSource(signInFragment,getIntent().getStringExtra("from")+tracePrefix);


        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_crew_sign_in, signInFragment)
                .replace(R.id.fragment_container_nav_drawer, drawerFragment)
                .commit();

        // -1 is used when the intent carries no crew id.
        crewId = getIntent().getIntExtra("crew_data", -1);

        // The fragments are created above, before this subscription, because onCrewLoaded calls
        // into both of them.
        subscription = getTimeTrackerSettings()
                .createSubscription(crewId, this::onCrewLoaded);
        AnalyticsTracker.instance.trackNavigation(getIntent().getStringExtra("from")+tracePrefix);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops onCrewLoaded from touching the fragments after the activity is gone.
        if (null != subscription && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    protected void onPause() {
        ApacheApp.getInstance().setAppVisible(false);
        // Must pair with the register in onResume; unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(connectivityReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ApacheApp.getInstance().setAppVisible(true);
        registerReceiver(connectivityReceiver,
                new IntentFilter(NotificationConstants.instance.getConnectivityAction()));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closing here means the screen reopens with the drawer shut.
        closeDrawer();
    }

    private void onCrewLoaded(LoadResult loadResult) {
        // Unboxed here and below, so a null value from LoadResult would throw.
        final Boolean isFromCache = loadResult.isFromCache();
        if (!isFromCache) {
            isRequestInFlight = false;
        }
        // On error the fragment gets a null shift so it can leave its loading state, and the
        // previous crewDetail is kept.
        if (loadResult.getError() != null) {
            signInFragment.onShiftLoaded(null, false);
            ConfirmationDialog.newInstance(null, ErrorMessages.fromThrowable(loadResult.getError()), false).show(getSupportFragmentManager(), "Error");
            return;
        }
        crewDetail = loadResult.getResult();
        setTitle(crewDetail.getName());
        signInFragment.onShiftLoaded(loadResult.getResult(), isFromCache);
        drawerFragment.bindCrew(loadResult.getResult());
    }

    /**
     * Until the first shift loads, the given calendar is replaced by today and the request skips
     * the cache. After that, a call with fromRefresh false may be served from cache, and one with
     * true skips it. For example, once a crew is loaded, a refresh for a past day loads that day
     * without using the cache.
     */
    public synchronized void loadCrewSignIns(boolean fromRefresh, Calendar calendar) {
        if (isRequestInFlight) return;
        isRequestInFlight = true;
        boolean loadFromCache = false;
        if (null == crewDetail) {
            calendar = Calendar.getInstance();
        } else {
            loadFromCache = !fromRefresh;
        }
        Date date = new Date(calendar.getTimeInMillis());
        getTimeTrackerSettings().setDayApproved(
                crewId, date, loadFromCache);
    }

    public void setCrewSummary(CrewCraftsmenAdapter.SortType sortType) {
        signInFragment.addCrewMember(sortType);
    }

    public void showCrewEntries(CrewCraftsmenAdapter.AttendanceStatus[] craftsmen) {
        signInFragment.applyFilters(craftsmen);
    }

    public class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is compared with the platform CONNECTIVITY_ACTION ignoring case; any
            // other broadcast on this receiver is ignored.
            if (intent.getAction().equalsIgnoreCase(android.net.ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager cm = (ConnectivityManager)
                        context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // A session clear is started only when a network is available, and the fragment's
                // sync flag follows the same check.
                if (null != activeNetwork) {
                    getUserService().startClearSession();
                }
                signInFragment.setSyncActive(null != activeNetwork);
            }
        }
    }
}
