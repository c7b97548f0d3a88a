/*
 * Shows a site summary followed by paged job lists in one RecyclerView. onActivityCreated sets up
 * the list and starts loadOverview. When the summary arrives, onOverviewLoaded fills the adapter's
 * totals, averages and count lists, then requests the first jobs page. Later pages come from
 * scroll events that pass canLoadMore and isNearEnd. The flags loading, showingCompleted and
 * allLoaded are shared by these methods: active jobs are paged ten at a time until their count
 * reaches the active total, then completed jobs until theirs does, after which scrolling requests
 * nothing more.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;
import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.BaseFragment;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.jobs.JobDetailsActivity;
import com.lorrimex.thetribetalentmanagement.utilities.AppHelper;
import com.lorrimex.thetribetalentmanagement.utilities.LoadingWrapperAdapter;

import app.model.SignedInInfo;
import app.model.CraftSummary;
import app.model.CrewMember2;
import app.model.CrewSummary;
import app.model.Job;
import app.model.request.JobListRequest;
import app.model.request.SiteRequest;
import app.site.crewdata.SiteResponse;
import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;

import java.util.List;

public class SiteOverviewFragment extends BaseFragment implements SiteOverviewAdapter.SiteOverviewListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    AppHelper paginator;
    LinearLayoutManager layoutManager;
    private CompositeDisposable subscription;
    private SiteOverviewAdapter adapter;
    private LoadingWrapperAdapter loadingAdapter;
    private int siteId;
    /**
     * Set while a request is out so that scroll events cannot start a second one; every success
     * and error handler clears it.
     */
    private boolean loading = false;
    /**
     * Becomes true once every active job is loaded, and switches loadJobs over to completed jobs.
     */
    private boolean showingCompleted = false;
    /**
     * Becomes true once the completed count equals the completed total; together with
     * showingCompleted it stops further loads.
     */
    private boolean allLoaded = false;
    private String trackingSuffix = ".siteOverview";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The event is recorded each time the hint becomes visible, not once per view
            // creation.
            AnalyticsTracker.instance.trackNavigation(getArguments().getString("from") + trackingSuffix);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // The adapter is rebuilt below with zero counts, so the flags must restart too, or paging
        // could begin at completed jobs or stay blocked.
        loading = false;
        showingCompleted = false;
        allLoaded = false;

        ApacheApp.getInstance().getAppComponent().injectBaseFragment(this);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new SiteOverviewAdapter(getActivity(), this);
        // The wrapper's loading state is turned on when each request starts and off when it
        // succeeds or fails.
        loadingAdapter = new LoadingWrapperAdapter(adapter);
        mRecyclerView.setAdapter(loadingAdapter);

        // Get site id
        siteId = getActivity().getIntent().getIntExtra("site_id_key", 0);

        loadOverview();

        subscription = new CompositeDisposable();

        // Scroll events are kept only while no request is out, paging is unfinished and the list
        // end is in view; each event that passes loads one more page.
        subscription.add(com.jakewharton.rxbinding3.recyclerview.RxRecyclerView.scrollEvents(mRecyclerView)
                .filter((Predicate<RecyclerViewScrollEvent>) this::canLoadMore)
                .filter((Predicate<RecyclerViewScrollEvent>) this::isNearEnd)
                .subscribe(this::loadJobs));
    }

    private void onLoadError(Throwable throwable) {

        progressBar.setVisibility(View.GONE);
        // The counts are unchanged on failure, so clearing loading lets the next qualifying scroll
        // retry the same page with the same skip.
        loading = false;
        loadingAdapter.setLoadingDelayed(false);
        // The fragment may already be detached when the error arrives.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), R.string.could_not_load_data, Toast.LENGTH_LONG).show();
        }
    }

    private void onOverviewLoaded(SiteResponse response) {

        progressBar.setVisibility(View.GONE);
        loading = false;

        // These totals decide when onJobsLoaded switches paging from active to completed jobs.
        adapter.setActiveJobTotal(response.getActiveJobsCount());
        adapter.setCompletedJobTotal(response.getCompletedJobsCount());

        adapter.setAverages(response.getExperiences().getMonthsOnSite(),
                response.getExperiences().getYearsAtApache(),
                response.getExperiences().getYearsInIndustry());

        // The count lists are filled only while empty, so a second summary response into the same
        // adapter does not duplicate rows.
        if (!adapter.hasCrafts()) {
            for (CrewSummary summary : response.getCountByCrafts()) {
                adapter.addCraft(summary);
            }
        }

        if (!adapter.hasJobTypes()) {
            for (SignedInInfo countType : response.getCountByJobTypes()) {
                adapter.addJobType(countType);
            }
        }

        if (!adapter.hasWorkforce()) {
            for (CraftSummary craft : response.getCountBySkillLevels()) {
                adapter.addWorkforce(craft);
            }
        }

        loadingAdapter.setLoadingDelayed(false);
        // The first page of jobs is asked for here; later pages come from scroll events.
        loadJobs(null);
    }

    private void onJobsLoaded(androidx.core.util.Pair<String, List<Job>> jobsPair) {

        // The first value is the type string attached in loadJobs, and the second is the page of
        // jobs.
        String jobType = jobsPair.first;
        List<Job> jobs = jobsPair.second;

        progressBar.setVisibility(View.GONE);
        loading = false;

        // Any type other than "active" is added as completed.
        if (jobType.equalsIgnoreCase("active")) {
            adapter.addActiveJobs(jobs);
        } else {
            adapter.addCompletedJobs(jobs);
        }

        // Example: with an active total of 23 and pages of 10, the count goes 10, 20, 23, and only
        // after the third page does this become true, so the next load asks for completed jobs
        // with skip 0.
        showingCompleted = adapter.getActiveJobCount() == adapter.getActiveJobTotal();
        // This can already be true while active jobs are still paging, for example when the
        // completed total is 0, which is why canLoadMore needs both flags.
        allLoaded = adapter.getCompletedJobCount() == adapter.getCompletedJobTotal();

        loadingAdapter.setLoadingDelayed(false);
    }

    private void loadOverview() {
        // Setting loading before the request keeps any job load from starting until the summary is
        // in.
        loading = true;
        loadingAdapter.setLoadingDelayed(true);
        progressBar.setVisibility(View.VISIBLE);

        SiteRequest request = new SiteRequest();
        request.setSiteId(siteId);

        getUserService().getSiteSummary(request)
                .subscribe(this::onOverviewLoaded,
                        this::onLoadError);
    }

    private void loadJobs(RecyclerViewScrollEvent event) {

        loading = true;
        loadingAdapter.setLoadingDelayed(true);

        // The progress bar is shown only while no jobs are listed; later pages show only the
        // wrapper's loading state.
        if (adapter.getActiveJobCount() == 0 && adapter.getCompletedJobCount() == 0) {
            progressBar.setVisibility(View.VISIBLE);
        }

        final JobListRequest request = new JobListRequest();

        request.setSiteId(siteId);
        // Pages hold 10 jobs, and the skip equals the jobs already held, so each page follows on
        // without a separate page counter.
        request.setJobsTake(10);

        Observable<String> observable;

        // Active jobs are paged first, completed jobs once all active ones are loaded
        if (showingCompleted) {
            request.setJobType("completed");
            request.setJobsSkip(adapter.getCompletedJobCount());
            // Observable.just emits once, so zip emits a single pair combining this type string
            // with the service's first result.
            observable = Observable.just("completed");
        } else {
            request.setJobType("active");
            request.setJobsSkip(adapter.getActiveJobCount());
            observable = Observable.just("active");
        }

        // The request's type string is combined with the result through Pair::new, so onJobsLoaded
        // knows which list to extend.
        Observable.zip(observable,
                getUserService().getSiteSummaryJobs(siteId, request.getJobType()
                        .equals("active"), request.getJobsSkip(), 10), androidx.core.util.Pair::new)
                .subscribe(this::onJobsLoaded,
                        this::onLoadError);
    }

    /**
     * Example: loading false with showingCompleted and allLoaded both true gives false and ends
     * paging; with showingCompleted false the result is true even if allLoaded is true.
     */
    private boolean canLoadMore(RecyclerViewScrollEvent event) {
        return !loading && !(showingCompleted && allLoaded);
    }

    /**
     * Example: with getItemCount() 20, getChildCount() 12 and findFirstVisibleItemPosition() 8, itemsLeft is 20 - (12 + 8) = 0, so the result is
     * true.
     */
    private Boolean isNearEnd(RecyclerViewScrollEvent event) {
        // Despite its name, this holds the number of child views laid out, not a position; adding
        // the first visible position gives one past the last visible one.
        int lastVisibleItem = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();

        final int itemsLeft = totalItemCount - (lastVisibleItem + layoutManager.findFirstVisibleItemPosition());

        return itemsLeft < 1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Only the scroll subscription is held here, so disposing it stops paging once the view is
        // gone.
        if (subscription != null && !subscription.isDisposed())
            subscription.dispose();
    }

    @Override
    public void onJobClick(Job job) {
        Intent intent = new Intent(getActivity(), JobDetailsActivity.class);
        intent.putExtra("from", getArguments().getString("from") + trackingSuffix);
        intent.putExtra("JobDetails_Job", job.getId());
        // The title falls back to the job name when the number is null or empty.
        intent.putExtra("JobDetails_Job_Title", TextUtils.isEmpty(job.getNumber()) ? job.getName() : job.getNumber());

        startActivity(intent);
    }

    @Override
    public void onCraftClick(String type, List<CrewMember2> members) {
    }
}
