/*
 * Shows the signed-in user's archived reviews as a list that loads 20 at a time, with a loading
 * row while a request runs. onCreate binds the views, sets up the toolbar and then calls
 * setupList, which requests the first page and starts the scroll-driven paging. Each reply goes to
 * showPage, which appends the items, or to showError, which stops paging and shows a dialog. The
 * loading, noMoreData and listResponse fields are shared by these steps. All subscriptions live in
 * one container that onDestroy disposes.
 */
package com.lorrimex.thetribetalentmanagement.dashboard.reviews.archive;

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
import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.dashboard.reviews.mycraftsmen.ReviewActivity;
import com.lorrimex.thetribetalentmanagement.errors.ApiErrorMessages;
import com.lorrimex.thetribetalentmanagement.profile.apachescore.ReviewDetailActivity;
import com.lorrimex.thetribetalentmanagement.ui.widget.ConfirmationDialog;
import com.lorrimex.thetribetalentmanagement.utilities.LoadingWrapperAdapter;

import app.model.Archive;
import app.site.crewdata.GetArchiveReviewResponse;
import app.model.request.ApacheIdPagedRequest;

import com.jakewharton.rxbinding3.recyclerview.RxRecyclerView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;

public class ArchiveActivity extends BaseActionbarActivity implements ArchiveAdapter.OnReviewClickListener {


    @BindView(R.id.rv_archive)
    RecyclerView mRvArchive;

    @BindView(R.id.tv_no_archive)
    TextView mNoArchive;

    ArchiveAdapter adapter;

    /**
     * True from the moment a request is sent until showPage or showError runs, so scroll events
     * cannot start a second request at the same time.
     */
    private boolean loading = false;
    /**
     * Set once a page comes back empty or any request fails. After that, scrolling never fetches
     * again.
     */
    private boolean noMoreData = false;
    /**
     * Holds the last page received. Its skip value and last-page flag drive the next request; it
     * is null until the first reply.
     */
    private GetArchiveReviewResponse listResponse;
    /**
     * Wraps the list adapter so a loading indicator can be switched on and off around each
     * request.
     */
    private LoadingWrapperAdapter progressAdapter;


    /**
     * Holds the request and scroll subscriptions so that onDestroy can drop them together.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Appended to the "from" extra to build the analytics navigation names.
     */
    private String trackingSuffix = ".archiveList";



    /**
     * The scroll event is ignored, which is why setupList can pass null for the first load.
     * Loading is set before the request so that canFetch blocks further events at once.
     */
    private void fetchPage(com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent event) {
        loading = true;
        progressAdapter.setLoadingDelayed(true);
        ApacheIdPagedRequest request = new ApacheIdPagedRequest();
        request.setApacheId(ApacheApp.getInstance().getSessionManager().getUser().getApacheId());
        // The offset comes from the last reply's own skip value, so the server decides where the
        // next page starts. The first request starts at 0.
        request.setSkip(listResponse != null ? listResponse.getSkip() : 0);
        request.setTake(20);
        subscriptions.add(getUserService().getArchivedManagerReview(request).subscribe(this::showPage, this::showError));
    }

    /**
     * Before any reply arrives there is nothing to check, so it answers true and lets the first
     * scroll fetch.
     */
    private Boolean hasMorePages(com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent event) {
        if (listResponse != null) {
            return !listResponse.isLastPage();
        }
        return true;
    }

    private boolean canFetch(com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent event) {
        return !loading && !noMoreData;
    }

    /**
     * Setting noMoreData means one failure ends paging for the life of the screen.
     * commitAllowingStateLoss lets the dialog be added even after the activity's state has been
     * saved.
     */
    private void showError(Throwable error) {
        this.loading = false;
        this.noMoreData = true;
        progressAdapter.setLoadingDelayed(false);
        getSupportFragmentManager().beginTransaction()
                .add(ConfirmationDialog.newInstance(null, ApiErrorMessages.fromThrowable(error), false), "Error")
                .commitAllowingStateLoss();

    }

    /**
     * Views must already be bound, because the RecyclerView is used here. The scroll subscription
     * is made before the first fetch, and the loading flag then holds off scroll events until that
     * first reply.
     */
    public void setupList() {
        adapter = new ArchiveAdapter(this);
        adapter.setListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRvArchive.setLayoutManager(linearLayoutManager);
        mRvArchive.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

        // The loading wrapper, not the list adapter, is set on the RecyclerView, while new items
        // still go to the list adapter.
        progressAdapter = new LoadingWrapperAdapter(adapter);

        mRvArchive.setAdapter(progressAdapter);

        // Scroll events load the next page while no request is running and more pages remain.
        subscriptions.add(RxRecyclerView.scrollEvents(mRvArchive)
                .filter((Predicate<com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent>) this::canFetch)
                .filter((Predicate<com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent>) this::hasMorePages)
                .subscribe(this::fetchPage));

        fetchPage(null);
    }

    public void setupToolbar()
    {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.archived));

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archive);

        // Must run before setupList, which reads the bound views.
        ButterKnife.bind(this);

        setupToolbar();

        setupList();


        // If the "from" extra is missing, Java string joining gives "null.archiveList".
        AnalyticsTracker.instance.trackNavigation(getIntent().getStringExtra("from")+trackingSuffix);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels any request still in flight, so its reply can no longer touch views
        // after destruction.
        if (subscriptions != null && !subscriptions.isDisposed()) {
            subscriptions.dispose();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The empty message shows only when the reply reports skip 20 with no items. For example, skip
     * 40 with no items instead keeps the list visible, appends nothing and sets noMoreData.
     */
    private void showPage(GetArchiveReviewResponse response) {
        listResponse = response;
        this.loading = false;
        this.noMoreData = response.getReviewListing().isEmpty();

        progressAdapter.setLoadingDelayed(false);

        if(response.getSkip() == 20 && response.getReviewListing().size() == 0)
        {
            mRvArchive.setVisibility(View.GONE);
            mNoArchive.setVisibility(View.VISIBLE);
        }
        else {
            mRvArchive.setVisibility(View.VISIBLE);
            mNoArchive.setVisibility(View.GONE);
            adapter.addReviews(response.getReviewListing());
        }

    }

    @Override
    public void onReviewClick(Archive review) {
        Intent intent = new Intent(this, ReviewDetailActivity.class);
        intent.putExtra("key_review_batch_id", review.getReviewBatchId());
        startActivity(intent);
        AnalyticsTracker.instance.trackNavigation(getIntent().getStringExtra("from")+trackingSuffix+ReviewActivity.reviewSuffix);
    }
}
