/*
 * Shows the jobs for one location, taken from the location extra, and opens the crafter list for a
 * job the user taps. onCreate binds views, sets up the list and adapter, then calls loadJobs,
 * which shows progress and requests the first page. The response either fills the adapter through
 * showJobs or reaches showError. The activity is the adapter's job click listener and passes the
 * incoming from extra on to the next screen.
 */
package com.lorrimex.thetribetalentmanagement.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;
import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.jobs.CraftsmenListActivity;
import com.google.android.material.snackbar.Snackbar;

import app.model.request.LocationPagedRequest;
import app.site.crewdata.JobsResponse;

public class JobsForLocationActivity
        extends BaseActionbarActivity
        implements LocationJobAdapter.OnJobClickListener {

    @BindView(R.id.jobs_list)
    RecyclerView mJobsList;
    @BindView(android.R.id.progress)
    View mProgressView;
    @BindView(android.R.id.empty)
    TextView mEmptyView;

    private LocationJobAdapter adapter;
    private String location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jobs_for_location);
        ButterKnife.bind(this);
        if (getSupportActionBar() == null) {
            // The up button and custom display setup below need an action bar, so a theme without
            // one fails at start-up.
            throw new RuntimeException("HomeSearchActivity needs ActionBar");
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        location = getIntent().getStringExtra("location");
        setTitle(String.format(getString(R.string.jobs_for_location_title), location));
        adapter = new LocationJobAdapter();
        adapter.setOnJobClickListener(this);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(RecyclerView.VERTICAL);
        mJobsList.setLayoutManager(llm);
        mJobsList.setAdapter(adapter);
        loadJobs();
        AnalyticsTracker.instance.trackNavigation(getIntent().getStringExtra("from"));
    }

    private void showJobs(JobsResponse jobsResponse) {
        mProgressView.setVisibility(View.GONE);
        // Clears before adding, so a repeat load replaces the rows rather than duplicating them;
        // one notify after the loop redraws once.
        adapter.clearJobs();
        for (JobsResponse.JobSummary job : jobsResponse.getJobs()) {
            adapter.addJob(job);
        }
        adapter.notifyDataSetChanged();
        // Progress was hidden above, so with zero jobs the empty text is the only feedback.
        if (adapter.getItemCount() == 0) {
            mEmptyView.setText(R.string.no_jobs_found);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    private void showError(Throwable throwable) {
        mProgressView.setVisibility(View.GONE);
        // The throwable itself is not shown; any failure gets the same internet-error message, and
        // the list keeps whatever it held.
        Snackbar.make(mJobsList, getString(R.string.internet_error), Snackbar.LENGTH_LONG).show();
    }

    @SuppressLint("CheckResult")
    private void loadJobs() {
        mEmptyView.setVisibility(View.GONE);
        mProgressView.setVisibility(View.VISIBLE);
        LocationPagedRequest locationPagedRequest = new LocationPagedRequest();
        // Only the first page of ten jobs is requested; nothing here asks for further pages.
        locationPagedRequest.setSkip(0);
        locationPagedRequest.setTake(10);
        locationPagedRequest.setLocation(location);

        // showJobs and showError touch views, so the returned stream must deliver its results on
        // the main thread.
        getUserService()
                .getJobsForLocation(locationPagedRequest)
                .subscribe(jobsResponse -> {
                    showJobs(jobsResponse);
                }, this::showError);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onJobClick(JobsResponse.JobSummary job) {
        Intent intent = new Intent(this, CraftsmenListActivity.class);
        intent.putExtra("type", CraftsmenListActivity.ListType.job);
        // The job id arrives as a string and must parse as a decimal integer, or Integer.parseInt
        // throws during the tap.
        intent.putExtra("job_id", Integer.parseInt(job.getId()));
        intent.putExtra("from", getIntent().getStringExtra("from"));
        startActivity(intent);
    }
}
