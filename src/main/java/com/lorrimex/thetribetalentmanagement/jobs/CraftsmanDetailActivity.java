/*
 * Shows one craftsman's details by choosing a fragment from the screen orientation and passing it
 * the extras of the launching intent as arguments. A score-graph fragment is used when the
 * orientation is anything but portrait, and a profile fragment otherwise. Leaving through the back
 * button or the action-bar up button first clears the app-visible flag on the application
 * singleton. onResume zeroes the margins of the root view each time the screen returns.
 */
package com.lorrimex.thetribetalentmanagement.jobs;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.profile.ProfileFragment;
import com.lorrimex.thetribetalentmanagement.profile.ScoreGraphFragment;

public class CraftsmanDetailActivity extends BaseActionbarActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ApacheApp.getInstance().setAppVisible(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_craftsman_detail);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        } else {
            // The up button set just above needs an action bar, so a theme without one stops the
            // activity here instead of failing later.
            throw new RuntimeException("ActionBar cannot be null for " + CraftsmanDetailActivity.class.getCanonicalName());
        }

        // Landscape shows the score graph, portrait the profile
        Fragment fragment;
        // The test is "not portrait", so square or undefined orientations also get the score
        // graph.
        if (getResources()
                .getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            fragment = new ScoreGraphFragment();
        } else {
            fragment = new ProfileFragment();
        }
        Bundle bundle = new Bundle();
        // The craftsman's id arrives as "craftsman_id" but is passed on as "user_id", defaulting
        // to 0 when the extra is absent.
        bundle.putBoolean("is_current_user", false);
        bundle.putInt("user_id", getIntent().getIntExtra("craftsman_id", 0));
        bundle.putString("craftsman_name", getIntent().getStringExtra("craftsman_name"));
        bundle.putString("craftsman_apache_id", getIntent().getStringExtra("craftsman_apache_id"));
        bundle.putParcelable("craftsman_review", getIntent().getParcelableExtra("craftsman_review"));
        bundle.putString("from", getIntent().getStringExtra("from"));
        fragment.setArguments(bundle);
        // replace swaps out any fragment restored into the container, so after a rotation the new
        // orientation decides which fragment shows.
        getSupportFragmentManager().beginTransaction().replace(R.id.craftsman_detail_container, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After finish, control still falls through to super, and its result is what gets
        // returned.
        if (item.getItemId()== android.R.id.home) {
            ApacheApp.getInstance().setAppVisible(false);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        View rootView = findViewById(R.id.root_view);

        if (rootView != null) {
            // The cast requires the root view to sit inside a FrameLayout, or a ClassCastException
            // is thrown.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            rootView.setLayoutParams(params);
        }
    }
}
