/*
 * Loads and shows a score summary, per-category ratings and a paged review history for one of
 * three subjects: the signed-in user (when isMine is true), another employee set through setUser,
 * or a job set through setJob. The host sets the subject and isMine before the view is created.
 * The first load comes from onCreateView (job only) or onResume, which calls loadSummary. When the
 * categories arrive, the summary observer picks the subject and starts the average and the first
 * page of reviews. All results come back through four LiveData observers that fill one shared
 * adapter and switch between the progress container and the list. Clicks on rows, the review
 * button and info icons are routed back here through the adapter's listener interfaces.
 */
package com.lorrimex.thetribetalentmanagement.profile.apachescore;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;
import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.BaseFragment;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.dashboard.reviews.mycraftsmen.RatingInfoDialog;
import com.lorrimex.thetribetalentmanagement.dashboard.reviews.mycraftsmen.ReviewActivity;
import com.lorrimex.thetribetalentmanagement.databinding.FragmentApacheScoreBinding;
import com.lorrimex.thetribetalentmanagement.utilities.AppPreferences;
import com.lorrimex.thetribetalentmanagement.utilities.Result;
import com.lorrimex.thetribetalentmanagement.utilities.ViewModelFactory;

import app.api.ApiRepository;
import app.model.Craftsman;
import app.model.Employee;
import app.model.Job;
import app.model.JobReview;
import app.model.Rating;
import app.model.ReviewEvaluationHistory;
import app.model.ReviewResponse;
import app.site.crewdata.GetEvaluationHistoryResponse;
import app.site.crewdata.GetAverageReviewResponse;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Shows the Apache score summary and the review history, either of the logged-in user,
 * of another user or of a job.
 */
public class ApacheScoreFragment extends BaseFragment
        implements ApacheScoreAdapter.ItemTouchListener, AverageScoreViewHolder.ReviewClickListener, AverageScoreViewHolder.OnInfoIconClickListener {

    static {
        // Companion declares no members; one instance is built when the class loads and is not
        // kept.
        new ApacheScoreFragment.Companion(null);
    }

    /**
     * Defaults to true, so unless the host clears it the signed-in user's data is loaded even when
     * a user or job is also set.
     */
    private boolean isMine = true;
    /**
     * The employee whose reviews are shown when isMine is false and no job is set; its apacheId is
     * the key for the requests.
     */
    private Employee user;
    /**
     * Only read when the review button is clicked; it is sent to ReviewActivity and may have its
     * lastReviewDate filled in first.
     */
    private Craftsman craftsmenReview;
    /**
     * Copied into jobReview in onCreateView, so it must be set before the view is created to have
     * any effect.
     */
    private Job job;
    /**
     * Non-null marks job mode: onResume, onLoadMoreClick and the summary observer branch on it,
     * and the list observer writes the last review date into it.
     */
    private JobReview jobReview;
    private FragmentApacheScoreBinding binding;
    private ApacheScoreAdapter adapter;
    private ApacheScoreViewModel viewModel;
    /**
     * The latest page received; set before its reviews reach the adapter, so it is non-null
     * whenever the adapter holds reviews.
     */
    private GetEvaluationHistoryResponse reviewPage;
    /**
     * Stays 0 until the first load-more click, after which it holds the number of reviews shown
     * then and is passed to every later loadList call, including those that follow a summary
     * reload.
     */
    private int pageSize;
    /**
     * Disposed in onDestroyView; nothing in this class adds to it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Only ever cleared, in clearViewCache.
     */
    private HashMap viewCache;

    /**
     * Throws Kotlin's UninitializedPropertyAccessException if read before onCreateView has
     * assigned the binding.
     */
    private FragmentApacheScoreBinding getBinding() {
        FragmentApacheScoreBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return binding;
    }

    /**
     * Throws if read before onActivityCreated has created the adapter; the message names the
     * property "mApacheScoreAdapter".
     */
    private ApacheScoreAdapter getAdapter() {
        ApacheScoreAdapter scoreAdapter = this.adapter;
        if (scoreAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mApacheScoreAdapter");
        }
        return scoreAdapter;
    }

    private ApacheScoreViewModel getViewModel() {
        ApacheScoreViewModel scoreViewModel = this.viewModel;
        if (scoreViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        return scoreViewModel;
    }

    private int getPageSize() {
        return this.pageSize;
    }

    private JobReview getJobReview() {
        return this.jobReview;
    }

    /**
     * Registers the four observers against the view lifecycle owner, so they are dropped with each
     * view and added again with the next one, while the view model itself outlives the view.
     */
    private void observeViewModel() {
        ApacheScoreViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        /*
         * Rating categories; once they are loaded, the score and the review list are requested.
         */
        viewModel.getSummaryData().observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object data) {
                this.handleResult((Result)data);
            }

            // Loading shows the spinner; a non-null Success fills the category rows and then
            // starts the subject's average and first review page; a null Success or an Error shows
            // the content with a could-not-load message.
            public final void handleResult(Result<ReviewResponse> result) {
                if (result instanceof Result.Loading) {
                    ProgressBar progressBar = ApacheScoreFragment.this.getBinding().progressBar;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
                    progressBar.setVisibility(View.VISIBLE);
                } else if (result instanceof Result.Success) {
                    ReviewResponse reviewResponse = (ReviewResponse)((Result.Success)result).getData();
                    if (reviewResponse != null) {
                        // The category rows are replaced, not appended, so each summary reload
                        // starts the ratings afresh.
                        ApacheScoreFragment.this.getAdapter().setItems(reviewResponse.getRatings());
                        ApacheScoreFragment.this.getAdapter().notifyDataSetChanged();
                        // isMine is tested first, so it wins over a set user or job; the next
                        // branch also needs jobReview to be null, so a job always takes the third
                        // branch.
                        if (ApacheScoreFragment.this.isMine()) {
                            ApacheScoreViewModel scoreViewModel = ApacheScoreFragment.this.getViewModel();
                            AppPreferences localStorage = ApacheApp.getSessionManager();
                            Intrinsics.checkNotNullExpressionValue(localStorage, "ApacheApp.getSessionManager()");
                            String apacheId = localStorage.getUser().apacheId;
                            Intrinsics.checkNotNullExpressionValue(apacheId, "ApacheApp.getSessionManager().user.apacheId");
                            scoreViewModel.loadDetail(apacheId);
                            scoreViewModel = ApacheScoreFragment.this.getViewModel();
                            localStorage = ApacheApp.getSessionManager();
                            Intrinsics.checkNotNullExpressionValue(localStorage, "ApacheApp.getSessionManager()");
                            apacheId = localStorage.getUser().apacheId;
                            Intrinsics.checkNotNullExpressionValue(apacheId, "ApacheApp.getSessionManager().user.apacheId");
                            // A job id of 0 asks for the person's reviews rather than a job's.
                            scoreViewModel.loadList(apacheId, 0, 0, ApacheScoreFragment.this.getPageSize(), 3);
                        } else if (ApacheScoreFragment.this.getUser() != null && ApacheScoreFragment.this.getJobReview() == null) {
                            ApacheScoreViewModel scoreViewModel = ApacheScoreFragment.this.getViewModel();
                            Employee employee = ApacheScoreFragment.this.getUser();
                            if (employee == null) {
                                Intrinsics.throwNpe();
                            }

                            String apacheId = employee.apacheId;
                            Intrinsics.checkNotNullExpressionValue(apacheId, "user!!.apacheId");
                            scoreViewModel.loadDetail(apacheId);
                            scoreViewModel = ApacheScoreFragment.this.getViewModel();
                            employee = ApacheScoreFragment.this.getUser();
                            if (employee == null) {
                                Intrinsics.throwNpe();
                            }

                            apacheId = employee.apacheId;
                            Intrinsics.checkNotNullExpressionValue(apacheId, "user!!.apacheId");
                            scoreViewModel.loadList(apacheId, 0, 0, ApacheScoreFragment.this.getPageSize(), 3);
                        } else if (ApacheScoreFragment.this.getJobReview() != null) {
                            ApacheScoreViewModel scoreViewModel = ApacheScoreFragment.this.getViewModel();
                            AppPreferences localStorage = ApacheApp.getSessionManager();
                            Intrinsics.checkNotNullExpressionValue(localStorage, "ApacheApp.getSessionManager()");
                            String apacheId = localStorage.getUser().apacheId;
                            Intrinsics.checkNotNullExpressionValue(apacheId, "ApacheApp.getSessionManager().user.apacheId");
                            JobReview currentJobReview = ApacheScoreFragment.this.getJobReview();
                            if (currentJobReview == null) {
                                Intrinsics.throwNpe();
                            }

                            // A job's review list is requested with the signed-in user's apacheId
                            // together with the job id; the job's average comes from loadScore
                            // rather than loadDetail.
                            scoreViewModel.loadList(apacheId, currentJobReview.getId(), 0, ApacheScoreFragment.this.getPageSize(), 3);
                            scoreViewModel = ApacheScoreFragment.this.getViewModel();
                            currentJobReview = ApacheScoreFragment.this.getJobReview();
                            if (currentJobReview == null) {
                                Intrinsics.throwNpe();
                            }

                            scoreViewModel.loadScore(currentJobReview.getId());
                        }
                    } else {
                        // The list is made visible even though loading failed, so the ratings and
                        // anything loaded before stay on screen.
                        ApacheScoreFragment.this.showContent();
                        ProgressBar progressBar = ApacheScoreFragment.this.getBinding().progressBar;
                        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
                        // The spinner is hidden but keeps its layout space.
                        progressBar.setVisibility(View.INVISIBLE);
                        ApacheScoreFragment.this.getBinding().progressText.setText(R.string.could_not_load_reviews);
                    }
                } else if (result instanceof Result.Error) {
                    ApacheScoreFragment.this.showContent();
                    ProgressBar progressBar = ApacheScoreFragment.this.getBinding().progressBar;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
                    progressBar.setVisibility(View.INVISIBLE);
                    ApacheScoreFragment.this.getBinding().progressText.setText(R.string.could_not_load_reviews);
                }

            }
        });

        /*
         * Average score of a job.
         */
        viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        viewModel.getDetailState().observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object data) {
                this.handleResult((Result)data);
            }

            // A null average still sets an empty response as summary so the first row can bind,
            // and the list is shown in every Success case.
            public final void handleResult(Result<GetAverageReviewResponse> result) {
                if (result instanceof Result.Loading) {
                    ProgressBar progressBar = ApacheScoreFragment.this.getBinding().progressBar;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
                    progressBar.setVisibility(View.VISIBLE);
                } else if (result instanceof Result.Success) {
                    GetAverageReviewResponse summary = (GetAverageReviewResponse)((Result.Success)result).getData();
                    if (summary == null) {
                        ProgressBar progressBar = ApacheScoreFragment.this.getBinding().progressBar;
                        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
                        progressBar.setVisibility(View.INVISIBLE);
                        ApacheScoreFragment.this.getBinding().progressText.setText(R.string.could_not_load_reviews);
                        ApacheScoreFragment.this.getAdapter().setSummary(new GetAverageReviewResponse());
                    } else {
                        ApacheScoreFragment.this.getAdapter().setSummary(summary);
                    }

                    ApacheScoreFragment.this.showContent();
                    // The header is enabled only for the signed-in user's own scores, the same
                    // rule as in onActivityCreated.
                    ApacheScoreFragment.this.getAdapter().setHeaderEnability(ApacheScoreFragment.this.isMine());
                    // Only the first row is refreshed, because the summary and header setting
                    // affect that row alone.
                    ApacheScoreFragment.this.getAdapter().notifyItemChanged(0);
                } else if (result instanceof Result.Error) {
                    ApacheScoreFragment.this.showContent();
                }

            }
        });

        /*
         * Pages of past reviews.
         */
        viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        viewModel.getListData().observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object data) {
                this.handleResult((Result)data);
            }

            // On Success the button text goes back to "load more" whatever the data, undoing the
            // "loading" text set by onLoadMoreClick.
            public final void handleResult(Result<GetEvaluationHistoryResponse> result) {
                if (result instanceof Result.Loading) {
                    ProgressBar progressBar = ApacheScoreFragment.this.getBinding().progressBar;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
                    progressBar.setVisibility(View.VISIBLE);
                } else if (result instanceof Result.Success) {
                    GetEvaluationHistoryResponse data = (GetEvaluationHistoryResponse)((Result.Success)result).getData();
                    String loadMoreText = ApacheScoreFragment.this.getString(R.string.load_more);
                    Intrinsics.checkNotNullExpressionValue(loadMoreText, "getString(R.string.load_more)");
                    ApacheScoreFragment.this.getAdapter().setLoadMoreText(loadMoreText);
                    if (data != null) {
                        ApacheScoreFragment.this.showContent();
                        if (ApacheScoreFragment.this.getJobReview() != null) {
                            JobReview currentJobReview = ApacheScoreFragment.this.getJobReview();
                            if (currentJobReview == null) {
                                Intrinsics.throwNpe();
                            }

                            // Keeps the job's last review date current so it travels with the job
                            // to ReviewActivity from onGiveReviewClick.
                            currentJobReview.setLastReviewDate(data.getLastJobReviewDate());
                        }

                        ApacheScoreFragment.this.reviewPage = data;
                        List pastReviews = data.getPastReviews();
                        if (pastReviews != null) {
                            // addReviews appends, so each page extends the list; onResume clears
                            // the reviews before a reload to keep pages from repeating.
                            ApacheScoreFragment.this.getAdapter().addReviews(pastReviews);
                        }

                        // The button is hidden when the server marks the last page or the page is
                        // null or empty; for example a page of five reviews that is not last keeps
                        // it visible.
                        if (data.isLastPage() || data.getPastReviews() == null || data.getPastReviews().isEmpty()) {
                            ApacheScoreFragment.this.getAdapter().setLoadMoreVisible(false);
                        } else {
                            ApacheScoreFragment.this.getAdapter().setLoadMoreVisible(true);
                        }
                    } else {
                        ProgressBar progressBar = ApacheScoreFragment.this.getBinding().progressBar;
                        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
                        progressBar.setVisibility(View.INVISIBLE);
                        // A null page hides the spinner and the button but leaves the progress
                        // container showing.
                        ApacheScoreFragment.this.getAdapter().setLoadMoreVisible(false);
                    }
                } else if (result instanceof Result.Error) {
                    ApacheScoreFragment.this.showContent();
                }
            }
        });

        /*
         * Average score of the user.
         */
        viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        viewModel.getDetailData().observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object data) {
                this.handleResult((Result)data);
            }

            // Same handling as the job average, except that a null result neither shows the list
            // nor sets a summary.
            public final void handleResult(Result<GetAverageReviewResponse> result) {
                if (result instanceof Result.Loading) {
                    ProgressBar progressBar = ApacheScoreFragment.this.getBinding().progressBar;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
                    progressBar.setVisibility(View.VISIBLE);
                } else if (result instanceof Result.Success) {
                    GetAverageReviewResponse data = (GetAverageReviewResponse)((Result.Success)result).getData();
                    // Unlike the job average, a missing user average leaves the content hidden and
                    // sets no summary.
                    if (data != null) {
                        ApacheScoreFragment.this.showContent();
                        ApacheScoreFragment.this.getAdapter().setSummary(data);
                        ApacheScoreFragment.this.getAdapter().setHeaderEnability(ApacheScoreFragment.this.isMine());
                        ApacheScoreFragment.this.getAdapter().notifyItemChanged(0);
                    } else {
                        ProgressBar progressBar = ApacheScoreFragment.this.getBinding().progressBar;
                        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
                        progressBar.setVisibility(View.INVISIBLE);
                        ApacheScoreFragment.this.getBinding().progressText.setText(R.string.could_not_load_reviews);
                    }
                } else if (result instanceof Result.Error) {
                    ApacheScoreFragment.this.showContent();
                }

            }
        });

    }

    @Override
    public void onGiveReviewClick() {
        Intent reviewIntent = new Intent(this.getActivity(), ReviewActivity.class);
        String stringExtra;
        if (this.craftsmenReview != null) {
            Craftsman craftsman = this.craftsmenReview;
            if (craftsman == null) {
                Intrinsics.throwNpe();
            }

            // A craftsman with no last review date takes it from the last page, but only once the
            // adapter holds reviews; reviewPage is always set before reviews are added, so it is
            // non-null here.
            if (craftsman.lastReviewDate == null) {
                ApacheScoreAdapter scoreAdapter = this.adapter;
                if (scoreAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mApacheScoreAdapter");
                }

                if (scoreAdapter.getReviews() != null) {
                    scoreAdapter = this.adapter;
                    if (scoreAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mApacheScoreAdapter");
                    }

                    Collection reviews = scoreAdapter.getReviews();
                    if (reviews == null) {
                        Intrinsics.throwNpe();
                    }

                    if (!reviews.isEmpty()) {
                        Craftsman reviewedCraftsman = this.craftsmenReview;
                        if (reviewedCraftsman == null) {
                            Intrinsics.throwNpe();
                        }

                        GetEvaluationHistoryResponse page = this.reviewPage;
                        if (page == null) {
                            Intrinsics.throwNpe();
                        }

                        reviewedCraftsman.lastReviewDate = page.getLastIndividualReviewDate();
                    }
                }
            }

            stringExtra = "from";
            reviewIntent.putExtra(stringExtra, ReviewActivity.craftsmanSuffix);
            reviewIntent.putExtra("key_craftsmen_detail", this.craftsmenReview);
        } else if (this.jobReview != null) {
            stringExtra = "from";
            reviewIntent.putExtra(stringExtra, ReviewActivity.jobSuffix);
            reviewIntent.putExtra("key_job_review", this.jobReview);
        }

        // Needs fragment arguments, or it throws; a "from" of "team" is tracked as
        // "team.reviews.review", and a missing "from" gives "null.reviews.review".
        AnalyticsTracker tracker = AnalyticsTracker.instance;
        StringBuilder builder = new StringBuilder();
        Bundle arguments = this.getArguments();
        if (arguments == null) {
            Intrinsics.throwNpe();
        }

        String from = arguments.getString("from");
        tracker.trackNavigation(builder.append(from).append(".reviews").append(".review").toString());
        this.startActivity(reviewIntent);
    }

    /**
     * Must be called before onActivityCreated, where the header setting is taken from it, and
     * before loading starts.
     */
    public final void setMine(boolean isMine) {
        this.isMine = isMine;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // The fragment is passed for all three listener roles, so item, review-button and
        // info-icon clicks all return here.
        this.adapter = new ApacheScoreAdapter(this, this, this);
        ApacheScoreAdapter scoreAdapter = this.adapter;
        boolean headerEnabled;
        if (this.isMine) {
            headerEnabled = true;
        } else {
            headerEnabled = false;
        }

        if (scoreAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mApacheScoreAdapter");
        }

        scoreAdapter.setHeaderEnability(headerEnabled);
        FragmentApacheScoreBinding fragmentBinding = this.binding;
        if (fragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        RecyclerView recyclerView = fragmentBinding.apacheScoreRv;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.apacheScoreRv");
        recyclerView.setLayoutManager(layoutManager);
        fragmentBinding = this.binding;
        if (fragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        recyclerView = fragmentBinding.apacheScoreRv;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.apacheScoreRv");
        ApacheScoreAdapter listAdapter = this.adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mApacheScoreAdapter");
        }

        recyclerView.setAdapter(listAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates with the fragment's own inflater; the inflater argument is only checked for
        // null.
        FragmentApacheScoreBinding inflatedBinding = FragmentApacheScoreBinding.inflate(this.getLayoutInflater(), container, false);
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "FragmentApacheScoreBindi\u2026flater, container, false)");
        this.binding = inflatedBinding;
        ApiRepository apiRepository = this.getUserService();
        ViewModelFactory factory = new ViewModelFactory(apiRepository);
        // The view model is scoped to the fragment, so it and its LiveData survive view recreation
        // while the observers are registered again.
        ViewModel model = (new ViewModelProvider(this, factory)).get(ApacheScoreViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this, \u2026oreViewModel::class.java)");
        this.viewModel = (ApacheScoreViewModel)model;
        this.setHasOptionsMenu(true);
        // Only job mode starts loading here; the other modes wait for onResume, which also calls
        // loadSummary in job mode when no content is showing, so a fresh view can load twice.
        if (this.job != null) {
            int id = this.job.id;
            String name = this.job.name;
            String number = this.job.number;
            int sqlJobId = this.job.sqlJobId;
            String lastReviewDate = this.job.lastReviewDate;
            // JobReview carries the job's id, name, number, sqlJobId and last review date; its id
            // is the job id used in loadList and loadScore.
            this.jobReview = new JobReview(id, name, number, sqlJobId, lastReviewDate);
            ApacheScoreViewModel scoreViewModel = this.viewModel;
            if (scoreViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            }

            scoreViewModel.loadSummary();
        }

        // The observers are tied to the fragment view's lifecycle and are registered before the
        // adapter exists. LiveData delivers values only once the fragment is started, which comes
        // after onActivityCreated has created the adapter.
        this.observeViewModel();
        View root = this.binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!this.disposables.isDisposed()) {
            this.disposables.dispose();
        }

        this.clearViewCache();
    }

    public final boolean isMine() {
        return this.isMine;
    }

    @Override
    public void onPause() {
        super.onPause();
        RelativeLayout progressContainer = this.binding.progressContainer;
        Intrinsics.checkNotNullExpressionValue(progressContainer, "binding.progressContainer");
        progressContainer.setVisibility(View.VISIBLE);
        ViewGroup scoreList = this.binding.apacheScoreRv;
        Intrinsics.checkNotNullExpressionValue(scoreList, "binding.apacheScoreRv");
        scoreList.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        // The first part of the test compares with 0, which is View.VISIBLE: a visible progress
        // container means no content yet, which forces a reload in any mode.
        super.onResume();
        RelativeLayout progressContainer = this.binding.progressContainer;
        Intrinsics.checkNotNullExpressionValue(progressContainer, "binding.progressContainer");
        // Reload unless the content is already shown for a job review.
        if (progressContainer.getVisibility() == 0 || this.jobReview == null) {
            ApacheScoreAdapter scoreAdapter = this.adapter;
            if (scoreAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mApacheScoreAdapter");
            }

            // Old reviews are dropped before loading so the first page is not appended after them;
            // the category rows are replaced by the summary observer.
            scoreAdapter.clearReviews();
            // With isMine true but neither user nor job set, nothing is loaded here, and the list
            // stays cleared.
            if (this.user != null || this.jobReview != null) {
                ApacheScoreViewModel scoreViewModel = this.viewModel;
                if (scoreViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                }

                scoreViewModel.loadSummary();
            }
        }

    }

    @Override
    public void onLoadMoreClick() {
        ApacheScoreAdapter scoreAdapter = this.adapter;
        if (scoreAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mApacheScoreAdapter");
        }

        String loadingText = this.getString(R.string.loading);
        Intrinsics.checkNotNullExpressionValue(loadingText, "getString(R.string.loading)");
        // Shows "loading" on the button until the list observer sets it back to "load more" on the
        // next Success.
        scoreAdapter.setLoadMoreText(loadingText);
        scoreAdapter = this.adapter;
        if (scoreAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mApacheScoreAdapter");
        }

        // The count of reviews already shown is passed on; for example with 10 rows loaded,
        // pageSize becomes 10 and loadList gets 10.
        this.pageSize = scoreAdapter.getReviewCount();
        // Calling the viewModel to load the appropriate reviews.
        String apacheId;
        int jobId;
        if (this.isMine) {
            jobId = 0;
            AppPreferences localStorage = ApacheApp.getSessionManager();
            Intrinsics.checkNotNullExpressionValue(localStorage, "ApacheApp.getSessionManager()");
            String storedApacheId = localStorage.getUser().apacheId;
            Intrinsics.checkNotNullExpressionValue(storedApacheId, "ApacheApp.getSessionManager().user.apacheId");
            apacheId = storedApacheId;
        } else {
            JobReview currentJobReview = this.jobReview;
            if (currentJobReview != null) {
                JobReview reviewedJob = this.jobReview;
                if (reviewedJob == null) {
                    Intrinsics.throwNpe();
                }

                jobId = reviewedJob.getId();
                AppPreferences localStorage = ApacheApp.getSessionManager();
                Intrinsics.checkNotNullExpressionValue(localStorage, "ApacheApp.getSessionManager()");
                apacheId = localStorage.getUser().apacheId;
                Intrinsics.checkNotNullExpressionValue(apacheId, "ApacheApp.getSessionManager().user.apacheId");
            } else {
                jobId = 0;
                Employee employee = this.user;
                // Outside isMine and job mode the user must be set, or a NullPointerException is
                // thrown.
                if (employee == null) {
                    Intrinsics.throwNpe();
                }

                apacheId = employee.apacheId;
                Intrinsics.checkNotNullExpressionValue(apacheId, "user!!.apacheId");
            }
        }

        ApacheScoreViewModel scoreViewModel = this.viewModel;
        if (scoreViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        scoreViewModel.loadList(apacheId, jobId, 0, this.pageSize, 3);
    }

    public final Employee getUser() {
        return this.user;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (this.getActivity() != null) {
            if (isVisibleToUser) {
                AnalyticsTracker tracker;
                String screenName;
                // Other people's pages are tracked as "<from>.reviews" and the signed-in user's as
                // "<from>.apacheScore"; a missing "from" becomes the text "null".
                if (!this.isMine) {
                    tracker = AnalyticsTracker.instance;
                    Bundle arguments = this.getArguments();
                    if (arguments == null) {
                        Intrinsics.throwNpe();
                    }

                    String from = arguments.getString("from");
                    screenName = Intrinsics.stringPlus(from, ".reviews");
                    tracker.trackNavigation(screenName);
                } else {
                    tracker = AnalyticsTracker.instance;
                    Bundle arguments = this.getArguments();
                    if (arguments == null) {
                        Intrinsics.throwNpe();
                    }

                    String from = arguments.getString("from");
                    screenName = Intrinsics.stringPlus(from, ".apacheScore");
                    tracker.trackNavigation(screenName);
                }
            }

            // Set on both showing and hiding, so the app-wide flag follows the latest visibility
            // change.
            ApacheApp.getInstance().appVisible = isVisibleToUser;
        }

    }

    /**
     * Swaps the progress container for the list; it leaves the spinner and message as they are.
     */
    private final void showContent() {
        RelativeLayout progressContainer = this.binding.progressContainer;
        Intrinsics.checkNotNullExpressionValue(progressContainer, "binding.progressContainer");
        progressContainer.setVisibility(View.GONE);
        ViewGroup scoreList = this.binding.apacheScoreRv;
        Intrinsics.checkNotNullExpressionValue(scoreList, "binding.apacheScoreRv");
        scoreList.setVisibility(View.VISIBLE);
    }

    public final void setJob(Job job) {
        this.job = job;
    }

    public final void setUser(Employee user) {
        this.user = user;
    }

    public final void setCraftsmenReview(Craftsman craftsmenReview) {
        this.craftsmenReview = craftsmenReview;
    }

    @Override
    public void onItemClick(Object tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        ReviewEvaluationHistory review = (ReviewEvaluationHistory)tag;
        Intent intent = (new Intent(this.getActivity(), ReviewDetailActivity.class)).putExtra("key_review_id", review.getReviewId());
        this.startActivity(intent);
    }

    @Override
    public void onInfoIconClick(Rating rating) {
        Intrinsics.checkNotNullParameter(rating, "rating");
        AppPreferences localStorage = ApacheApp.getSessionManager();
        Intrinsics.checkNotNullExpressionValue(localStorage, "ApacheApp.getSessionManager()");
        ReviewResponse reviewData = localStorage.getReviewCategories();
        Intrinsics.checkNotNullExpressionValue(reviewData, "ApacheApp.getSessionManager().reviewCategories");
        int selectedCategoryId = rating.getId();
        RatingInfoDialog ratingInfoDialog = new RatingInfoDialog(reviewData, selectedCategoryId);
        FragmentManager fragmentManager = this.getChildFragmentManager();
        // The child fragment manager ties the dialog to this fragment, under the tag "Info".
        ratingInfoDialog.show(fragmentManager, "Info");
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
