/*
 * Shows the user's jobs as a paged list, loading current jobs first and then past jobs through a
 * single loader with id 101. Each request's Bundle carries take, skip and is_active, and skip is
 * the number of jobs the adapter already holds for that section, so each new page is appended.
 * onLoadFinished files the jobs into JobPreviewAdapter, which sits inside LoadingWrapperAdapter,
 * and an empty current-jobs page switches loading over to past jobs. Scrolling near the end,
 * pull-to-refresh and the retry button all restart the same loader; canLoadMore gates the loads
 * that scrolling triggers.
 */
package com.lorrimex.thetribetalentmanagement.jobs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrimex.thetribetalentmanagement.ApacheFragment;
import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;
import com.lorrimex.thetribetalentmanagement.NotificationConstants;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.profile.RecyclerItemClickListener;
import com.lorrimex.thetribetalentmanagement.loaders.FilteredJobsLoader;
import com.lorrimex.thetribetalentmanagement.utilities.LoadingWrapperAdapter;

import app.model.Job;
import app.site.crewdata.JobListResponse;

import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent;
import com.jakewharton.rxbinding3.recyclerview.RxRecyclerView;

public class JobsFragment extends ApacheFragment implements RecyclerItemClickListener.OnItemClickListener {
    @BindView(android.R.id.progress)
    View mProgress;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_jobs)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(android.R.id.empty)
    View mEmpty;
    @BindView(R.id.retry)
    View retryBtn;

    private String title;
    private JobPreviewAdapter previewAdapter;
    /**
     * Only loadFirstPageIfNeeded reads this, so the first page is requested once per fragment
     * instance.
     */
    private Boolean firstLoad = true;
    /**
     * Scroll loads pass this as isActive, so it decides whether scrolling fetches more current
     * jobs (true) or past jobs (false); it turns false once the current jobs run out.
     */
    private boolean resetOnLoad = true;
    private boolean endReached = false;
    private LinearLayoutManager layoutManager;
    /**
     * Set once a past-jobs page comes back empty, which stops further scroll loads.
     */
    private boolean emptyResponse = false;
    private LoadingWrapperAdapter wrapperAdapter;
    private String screenSuffix = ".jobList";
    private String fromScreen = "";

    private LoaderManager.LoaderCallbacks<JobListResponse> loaderCallbacks =
            new LoaderManager.LoaderCallbacks<JobListResponse>() {

                @Override
                public Loader<JobListResponse> onCreateLoader(int id, Bundle args) {
                    int take = args.getInt("take");
                    int skip = args.getInt("skip");
                    boolean isActive = args.getBoolean("is_active");
                    return new FilteredJobsLoader(getActivity(), isActive, take, skip, false);
                }

                @Override
                public void onLoadFinished(final Loader<JobListResponse> loader, final JobListResponse response) {
                    wrapperAdapter.setLoadingOnView(false, mRecyclerView);
                    mProgress.setVisibility(View.GONE);
                    // The section comes from the loader itself, so each page is filed under the
                    // filter it was actually run with.
                    boolean isActive = ((FilteredJobsLoader) loader).isOnlyActive();
                    // Only a pull-to-refresh is still refreshing at this point; its load used skip
                    // 0, so the old rows are dropped just before the fresh page is added, and the
                    // old list stays on screen during the load.
                    if (mRefreshLayout.isRefreshing()) {
                        mRefreshLayout.setRefreshing(false);
                        previewAdapter.clearJobs();
                    }

                    if (response != null) {
                        if(response.getJobs().size() > 0) {
                            emptyResponse = false;
                            for (Job job : response.getJobs()) {
                                if(isActive) {
                                    previewAdapter.addCurrentJob(job, response.getTotalCount());
                                }
                                else{
                                    previewAdapter.addPastJob(job, response.getTotalCount());
                                }
                            }
                        }
                        else if(isActive){
                            resetOnLoad = false;
                            emptyResponse = false;
                            reloadJobs(false, false,null);
                        }
                        else{
                            // An empty past-jobs page ends paging: emptyResponse blocks scroll
                            // loads, and resetOnLoad points back at current jobs.
                            resetOnLoad = true;
                            emptyResponse = true;
                        }
                        wrapperAdapter.notifyDataSetChanged();
                    }

                    mRecyclerView.setVisibility(View.VISIBLE);
                    // A null response replaces the list with the empty view and the retry button;
                    // any non-null response, even one with no jobs, shows the list.
                    if (response == null) {
                        mEmpty.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        retryBtn.setVisibility(View.VISIBLE);
                    } else {
                        mEmpty.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        retryBtn.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onLoaderReset(final Loader<JobListResponse> loader) {
                }
            };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jobs, container, false);
        ButterKnife.bind(this, view);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), this));
        // Pull-to-refresh reloads current jobs from skip 0 and points scroll loads back at current
        // jobs.
        mRefreshLayout.setOnRefreshListener(() -> {
            resetOnLoad = true;
            reloadJobs(true, true, null);
        });

        // getArguments() is dereferenced without a check, so the fragment must be created with an
        // arguments Bundle.
        if (getArguments().getString("from_home") != null) {
            fromScreen = getArguments().getString("from_home");
            AnalyticsTracker.instance.trackNavigation(getArguments().getString("from_home") + screenSuffix);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        previewAdapter = new JobPreviewAdapter(getActivity());
        wrapperAdapter = new LoadingWrapperAdapter(previewAdapter);
        mRecyclerView.setAdapter(wrapperAdapter);

        mProgress.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);

        RxRecyclerView.scrollEvents(mRecyclerView)
                .filter((io.reactivex.functions.Predicate<RecyclerViewScrollEvent>) scrollEvent -> canLoadMore(scrollEvent))
                .filter((io.reactivex.functions.Predicate<RecyclerViewScrollEvent>) scrollEvent -> isNearEnd(scrollEvent))
                .subscribe(scrollEvent -> {
                    // Shows the wrapper's loading row, then requests the next page of whichever
                    // section resetOnLoad selects.
                    wrapperAdapter.setLoadingOnView(true, mRecyclerView);
                    reloadJobs(false, resetOnLoad, scrollEvent); });

        loadFirstPageIfNeeded();
    }

    @Override
    public String getTitle() {
        return TextUtils.isEmpty(title) ? getString(R.string.my_jobs) : title;
    }

    @OnClick(R.id.retry)
    public void refresh() {
        // Unlike pull-to-refresh, the list is hidden behind the progress view while the first page
        // reloads.
        mRecyclerView.setVisibility(View.GONE);
        mEmpty.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
        resetOnLoad = true;
        reloadJobs(true, true, null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
          // fromScreen is overwritten with the "from" argument each time the page becomes visible,
          // and onItemClick passes that value on to the details screen.
          fromScreen = getArguments().getString("from");
            AnalyticsTracker.instance.trackNavigation(fromScreen + screenSuffix);
        }
    }

    public void loadFirstPageIfNeeded() {
        // initLoader reuses loader 101 and its last result if it already exists, whereas
        // restartLoader would discard them.
        if (firstLoad) {
            resetOnLoad = true;
            getLoaderManager().initLoader(101, createLoadArgs(true, true), loaderCallbacks);
        }
        firstLoad = false;

    }

    private boolean canLoadMore(RecyclerViewScrollEvent scrollEvent) {
        // Scroll paging stays on until an empty past-jobs page sets emptyResponse.
        return !endReached && !emptyResponse;
    }

    private Boolean isNearEnd(RecyclerViewScrollEvent scrollEvent) {
        // True once the last attached row reaches the end; for example, 8 children starting at
        // position 12 give 20, which meets a total of 20 items in the wrapper.
        final int visibleItemCount = layoutManager.getChildCount();
        final int totalItemCount = layoutManager.getItemCount();
        return visibleItemCount + layoutManager.findFirstVisibleItemPosition() >= totalItemCount;
    }

    private void reloadJobs(boolean resetSkip, boolean isActive, RecyclerViewScrollEvent scrollEvent) {
        // restartLoader replaces loader 101 with one built from the new args, so onLoadFinished
        // receives the result for those args.
        getLoaderManager().restartLoader(101, createLoadArgs(resetSkip, isActive), loaderCallbacks);
    }

    @Override
    public void onItemClick(final View view, final int position) {
        // Rows without a Job tag, such as headers and message rows, do nothing when tapped.
        if (view.getTag() instanceof Job) {
            Job job = (Job) view.getTag();
            Intent intent = new Intent(getActivity(), JobDetailsActivity.class);
            intent.putExtra("from", fromScreen + screenSuffix);
            intent.putExtra("JobDetails_Job", job.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onItemLongClick(final View view, final int position) {
    }

    private Bundle createLoadArgs(final boolean resetSkip, final boolean isActive) {
        Bundle args = new Bundle();
        args.putInt("take", NotificationConstants.instance.getMaxRetryCount());

        if (resetSkip) {
            args.putInt("skip", 0);
        } else {
            // skip is the count already held in the target section, so with 10 current jobs loaded
            // the next current page asks for skip 10; previewAdapter must already exist, which
            // holds only after onViewCreated.
            args.putInt("skip", isActive ? previewAdapter.getCurrentJobCount() : previewAdapter.getPastJobCount());
        }
        args.putBoolean("is_active", isActive);
        return args;
    }
}
