/*
 * Lists the signed-in user's crews for review. onCreate starts a loader keyed to the user's apache
 * id; its result fills MyCrewAdapter, sets the empty label and records whether crew review is
 * locked. Tapping a crew opens ReviewActivity for a result, passing that crew and the lock flag.
 * An OK result for request 1011 restarts the same loader to reload the list. Navigation events go
 * to AnalyticsTracker as the caller's "from" extra plus a screen suffix.
 */
package com.lorrimex.thetribetalentmanagement.dashboard.reviews.mycrews;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;
import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.dashboard.reviews.mycraftsmen.ReviewActivity;
import com.lorrimex.thetribetalentmanagement.loaders.ApacheIdLoader;
import com.google.android.material.snackbar.Snackbar;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.model.Crew;
import app.site.crewdata.GetCrewReviewResponse;

import java.util.List;

public class MyCrewsActivity extends BaseActionbarActivity
        implements MyCrewAdapter.OnCrewClickListener {

    @BindView(R.id.rv_crew) RecyclerView mRvCrew;

    @BindView(R.id.progress_bar) ProgressBar mProgressBar;

    @BindView(R.id.tv_no_crews) TextView mNoCrew;

    private LinearLayoutManager layoutManager;

    private MyCrewAdapter crewAdapter;
    // Screen name suffix for analytics
    private String crewsListScreenTag = ".crewsList";

    /**
     * Lock flag from the latest successful load; false until a response arrives, and sent with
     * every crew click.
     */
    private boolean crewReviewLocked;

    /**
     * A null list leaves the adapter untouched. The empty label still follows whether
     * crewAdapter.getItemCount() returns 0.
     */
    public void showCrews(List<Crew> crews) {
        if (crews != null) {
            boolean isEmpty = crewAdapter.getItemCount() == 0;
            crewAdapter.setCrews(crews);
            if (isEmpty) {
                crewAdapter.notifyDataSetChanged();
            } else {
                int start = layoutManager.findFirstVisibleItemPosition();
                int end = layoutManager.findLastVisibleItemPosition();
                crewAdapter.notifyDataSetChanged();
            }
        }
        if (crewAdapter.getItemCount() == 0) {
            mNoCrew.setVisibility(View.VISIBLE);
        } else {
            mNoCrew.setVisibility(View.GONE);
        }
    }

    public void setupRecyclerView() {
        crewAdapter = new MyCrewAdapter();
        layoutManager = new LinearLayoutManager(getApplicationContext());
        mRvCrew.setLayoutManager(layoutManager);
        mRvCrew.setItemAnimator(new DefaultItemAnimator());
        mRvCrew.setAdapter(crewAdapter);
        // The activity itself receives row clicks through onCrewClick.
        crewAdapter.setOnCrewClickListener(this);
    }

    public void setupActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.my_crews));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the review screen started in onCrewClick reloads; progress
        // replaces the list until onLoadFinished runs.
        if (requestCode == 1011 && resultCode == RESULT_OK) {
            mProgressBar.setVisibility(View.VISIBLE);
            mRvCrew.setVisibility(View.GONE);

            Bundle b = new Bundle();
            b.putString("key_apache_id",
                    ApacheApp.getSessionManager().getUser().getApacheId());

            // restartLoader with the same id discards the previous loader and its data, so a fresh
            // load runs instead of the cached result initLoader would reuse.
            getSupportLoaderManager().restartLoader(1000011,
                    b, loaderCallbacks);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private LoaderManager.LoaderCallbacks<GetCrewReviewResponse> loaderCallbacks = new
            LoaderManager.LoaderCallbacks<GetCrewReviewResponse>() {
                @Override
                public Loader<GetCrewReviewResponse> onCreateLoader(int id, Bundle args) {
                    // The id comes from the args Bundle built in onCreate or onActivityResult.
                    String apacheId = args.getString("key_apache_id");
                    return new ApacheIdLoader(MyCrewsActivity.this, apacheId);
                }

                @Override
                public void onLoadFinished(Loader<GetCrewReviewResponse> loader, GetCrewReviewResponse
                        crewReviewResponse) {
                    // Hide Progress
                    mProgressBar.setVisibility(View.GONE);
                    // On failure the current list stays as it was and is made visible again; the
                    // empty label appears only if nothing was loaded before.
                    if (crewReviewResponse == null) {
                        // Show error snackbar
                        Snackbar.make(mRvCrew, R.string.couldnot_load_crew,
                                Snackbar.LENGTH_LONG).show();
                        mRvCrew.setVisibility(View.VISIBLE);
                        if (crewAdapter.getItemCount() == 0) {
                            mNoCrew.setVisibility(View.VISIBLE);
                        }
                        return;
                    }

                    showCrews(crewReviewResponse.getCrews());
                    // Read from each successful response, so a reload after a review refreshes it.
                    crewReviewLocked = crewReviewResponse.getCrewReviewLocked();
                    mRvCrew.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoaderReset(Loader<GetCrewReviewResponse> loader) {

                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_crews);

        ButterKnife.bind(this);
        Bundle b = new Bundle();

        // Get Crew List

        b.putString("key_apache_id",
                ApacheApp.getSessionManager().getUser().getApacheId());
        // initLoader reuses an existing loader with this id, so a recreated activity gets the
        // earlier result rather than issuing a new request.
        getSupportLoaderManager().initLoader(1000011, b,
                loaderCallbacks);

        setupActionBar();
        setupRecyclerView();
        // Send this activity name for AnalyticsTracker
        String source = getIntent().getStringExtra("from");
        // A missing "from" extra makes the string concatenation produce a name starting with
        // "null".
        AnalyticsTracker.instance.trackNavigation(source + crewsListScreenTag);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow simply closes this screen.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCrewClick(Crew item) {
        Intent intent = new Intent(MyCrewsActivity.this, ReviewActivity.class);
        // The crew is sent under the same key CraftsmenReviewPresenter restores its crew target
        // from; the lock flag is the value from the last load.
        intent.putExtra("key_crew_review", item);
        intent.putExtra("key_crew_review_locked", crewReviewLocked);
        intent.putExtra("from", ReviewActivity.crewSuffix);
        // Request code 1011 ties the result back to onActivityResult, which reloads the list on
        // RESULT_OK.
        startActivityForResult(intent, 1011);
        // Send this activity name for AnalyticsTracker
        String source = getIntent().getStringExtra("from");
        // Review navigation is tracked as the caller source, the list tag and ReviewActivity's
        // review suffix joined together.
        AnalyticsTracker.instance.trackNavigation(source + crewsListScreenTag + ReviewActivity.reviewSuffix);
    }
}
