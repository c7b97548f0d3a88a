/*
 * Hosts the time log screen and picks its content by orientation. In portrait it shows the
 * TimeLogFragment list with the action bar visible; in landscape it shows the TimeLogGraphFragment
 * with the action bar hidden. Each case records a navigation event built from the intent's "from"
 * extra plus suffixes.
 */
package com.lorrimex.thetribetalentmanagement.home;

import android.content.res.Configuration;
import android.os.Bundle;

import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;
import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity;
import com.lorrimex.thetribetalentmanagement.R;

public class TimeLogActivity extends BaseActionbarActivity {

    private String fullHistorySuffix = ".fullHistory";
    private String statsSuffix = ".stats";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_time_log);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        } else {
            // The up button above and the show or hide calls below all need an action bar, so a
            // theme without one stops here.
            throw new RuntimeException("ActionBar cannot be null for InboxMessageDetailActivity");
        }

        // Different UI based on orientation
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getSupportFragmentManager().beginTransaction().
                    replace(R.id.container, new TimeLogFragment())
                    .commit();
            getSupportActionBar().show();

            // Example: a "from" of "home" is tracked as "home.fullHistory", and in landscape as
            // "home.fullHistory.stats". A missing extra gives "null.fullHistory".
            AnalyticsTracker.instance.trackNavigation(getIntent().getStringExtra("from")+ fullHistorySuffix);

        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new TimeLogGraphFragment())
                    .commit();
            getSupportActionBar().hide();

            AnalyticsTracker.instance.trackNavigation(getIntent().getStringExtra("from")+ fullHistorySuffix + statsSuffix);
        }
    }
}
