/*
 * Shows one customer's summary and its jobs in a paged list. onCreate wraps a
 * CustomerDetailAdapter in a LoadingWrapperAdapter and calls loadSummary; bindSummary fills the
 * header counts and starts fetchDetails, which requests pages of ten Site2 jobs. Active jobs are
 * fetched first; a short page sets initialLoaded and at once fetches completed jobs, and a later
 * short page sets endReached. Scroll events fetch more only while no request is in flight and
 * paging has not ended. These three flags are shared by every callback, and any error ends paging.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;
import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.jobs.JobDetailsActivity;
import com.lorrimex.thetribetalentmanagement.utilities.LoadingWrapperAdapter;
import com.google.android.material.snackbar.Snackbar;

import app.model.Site2;
import app.site.crewdata.CustomerStats;
import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent;
import com.jakewharton.rxbinding3.recyclerview.RxRecyclerView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;

import java.util.List;

public class CustomerDetailActivity extends BaseActionbarActivity implements CustomerDetailAdapter.OnJobClickListener {
    private static final String JOB_TITLE_KEY = "JobDetails_Job_Title";
    private static final String ID_KEY = "JobDetails_Job";
    LinearLayoutManager layoutManager;
    private CustomerDetailAdapter adapter;
    private LoadingWrapperAdapter loadMoreAdapter;

    /**
     * isLoading blocks overlapping requests, initialLoaded switches fetching from active to
     * completed jobs, and endReached stops paging once completed jobs run out.
     */
    private boolean isLoading = false;
    private boolean initialLoaded = false;
    private boolean endReached = false;
    private int customerId;
    private CompositeDisposable disposables = new CompositeDisposable();
    private String screenSuffix = ".customerDetails";

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;

    @BindView(R.id.progress_bar) ProgressBar mProgressView;

    private void bindSummary(CustomerStats summary) {

        isLoading = false;
        mProgressView.setVisibility(View.GONE);

        adapter.setHeaderStats(summary.getSignedInCount(), summary.getTotalManHours());

        adapter.setActiveTitle(summary.getActiveJobCount());
        adapter.setCompletedTitle(summary.getCompletedJobCount());
        adapter.notifyItemChanged(0);
        fetchDetails(null);
    }

    /**
     * True when the visible child count plus the first visible position reaches the item count;
     * for example 6 children from position 14 in 20 items gives 20 >= 20.
     */
    private Boolean isNearBottom(RecyclerViewScrollEvent scrollEvent) {
        final int firstVisibleItem = layoutManager.getChildCount();
        final int totalItemCount = layoutManager.getItemCount();
        return firstVisibleItem + layoutManager.findFirstVisibleItemPosition() >= totalItemCount;
    }

    /**
     * Allows a fetch when idle and either phase is still open; once both flags are set, scrolling
     * fetches nothing.
     */
    private boolean canLoadMore(RecyclerViewScrollEvent scrollEvent) {
        return !isLoading && (!this.initialLoaded || !this.endReached);
    }

    private void onSummaryError(Throwable e) {
        showError(e);
    }

    /**
     * Appends to the active list until initialLoaded is set, then to the completed list. A page
     * shorter than ten ends the current phase: in the active phase it sets initialLoaded and
     * fetches the first completed page right away, in the completed phase it sets endReached. For
     * example, active pages of 10 and 4 and then 3 completed jobs give 14 active rows and stop
     * paging.
     */
    private void onPageLoaded(List<Site2> sites) {

        isLoading = false;
        mProgressView.setVisibility(View.GONE);

        for (Site2 site : sites) {
            if (this.initialLoaded) {
                this.adapter.addCompletedJob(site);
            } else {
                this.adapter.addActiveJob(site);
            }
        }

        if (sites.isEmpty() || sites.size() < 10) {
            if (this.initialLoaded && !this.endReached) {
                this.endReached = true;
            }

            if (!this.initialLoaded) {
                this.initialLoaded = true;
                fetchDetails(null);
            }
        }
        // The loading row stays on until both phases end; a section counts as loaded once its
        // phase ended or it holds at least one job.
        loadMoreAdapter.setLoadingDelayed(!this.initialLoaded || !this.endReached);
        adapter.setActiveLoaded(this.initialLoaded || adapter.getActiveJobCount() > 0);
        adapter.setCompletedLoaded(this.endReached || adapter.getCompletedJobCount() > 0);
        adapter.notifyDataSetChanged();
    }

    private void onPageError(Throwable e) {
        showError(e);
    }

    /**
     * Any failure, from the summary or a page, marks both phases finished so no more pages are
     * requested, turns the loading row off and shows the message in a Snackbar.
     */
    private void showError(Throwable e) {
        isLoading = false;
        mProgressView.setVisibility(View.GONE);
        this.initialLoaded = true;
        this.endReached = true;
        loadMoreAdapter.setLoadingDelayed(false);
        adapter.setActiveLoaded(this.initialLoaded && endReached);
        adapter.notifyDataSetChanged();
        Snackbar.make(mRecyclerView, "Error: " + e.getMessage(), Snackbar.LENGTH_LONG).show();
    }

    private void loadSummary() {
        isLoading = true;
        mProgressView.setVisibility(View.VISIBLE);
        // The summary must arrive before jobs load, since bindSummary is what issues the first
        // fetchDetails.
        getUserService().getCustomerSummary(customerId)
                .subscribe(this::bindSummary, this::onSummaryError);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_recyclerview);
        ButterKnife.bind(this);
        AnalyticsTracker.instance.trackNavigation(getIntent().getStringExtra("from") + screenSuffix);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        Intent intent = getIntent();
        customerId = intent.getIntExtra("customer_id_key", 0);
        setTitle(intent.getStringExtra("customer_name_key"));

        /**
         * Set up your adapter
         */
        adapter = new CustomerDetailAdapter(this, this);

        loadMoreAdapter = new LoadingWrapperAdapter(adapter);
        mRecyclerView.setAdapter(loadMoreAdapter);
        loadMoreAdapter.setLoadingDelayed(true);
        loadSummary();

        // Load the next page once the list is scrolled to its end
        disposables.add(RxRecyclerView.scrollEvents(mRecyclerView)
                .filter((Predicate<RecyclerViewScrollEvent>) this::canLoadMore)
                .filter((Predicate<RecyclerViewScrollEvent>) this::isNearBottom)
                .subscribe(this::fetchDetails)
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.disposables != null && !this.disposables.isDisposed()) {
            this.disposables.dispose();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks for ten jobs: while initialLoaded is false the boolean is true and the offset is the
     * active job count, afterwards the offset is the completed job count.
     */
    private void fetchDetails(RecyclerViewScrollEvent input) {
        timber.log.Timber.d("fetchDetails");
        isLoading = true;
        mProgressView.setVisibility(View.VISIBLE);
        loadMoreAdapter.setLoadingOnView(true, mRecyclerView);
        getUserService()
                .getCustomerSummaryJobs(
                        customerId,
                        !this.initialLoaded,
                        this.initialLoaded ? adapter.getCompletedJobCount() : adapter.getActiveJobCount(),
                        10

                )
                .subscribe(this::onPageLoaded, this::onPageError);
    }

    @Override
    public void onJobClick(Object item) {
        // Items that are not Site2, such as header rows, are ignored; the title passed on is the
        // site number, or the name when the number is empty.
        if(item instanceof Site2){
            Site2 site = (Site2) item;
            Intent intent = new Intent(this, JobDetailsActivity.class);
            intent.putExtra("from", getIntent().getStringExtra("from") + screenSuffix);
            intent.putExtra(ID_KEY, site.getId());
            intent.putExtra(JOB_TITLE_KEY, TextUtils.isEmpty(site.getNumber()) ? site.getName() : site.getNumber());
            startActivity(intent);
        }
    }
}
