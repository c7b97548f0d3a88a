/*
 * Shows a paged list of crew members, either for a selected job or for a craftsman, loading ten at
 * a time through TeamViewModel and appending pages as the user scrolls to the bottom. onCreateView
 * inflates the layout, marks a load as in flight, calls refresh for the first page, wires the
 * scroll events and observes the view model's LiveData. The observer updates offset, totalCount
 * and isLoading, and the scroll pipeline reads those fields to decide whether to call refresh
 * again. Adapter item actions open a message composer, a trophy dialog or a review screen, and
 * their outcomes are reported with snackbars.
 */
package com.lorrimex.thetribetalentmanagement.jobs.myteam;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;
import com.lorrimex.thetribetalentmanagement.BaseFragment;
import com.lorrimex.thetribetalentmanagement.NotificationConstants;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.dashboard.reviews.mycraftsmen.ReviewActivity;
import com.lorrimex.thetribetalentmanagement.databinding.TeamBindingBase;
import com.lorrimex.thetribetalentmanagement.errors.ApiErrorMessages;
import com.lorrimex.thetribetalentmanagement.messages.ComposeActivity;
import com.lorrimex.thetribetalentmanagement.profile.trophy.AddTrophyDialog;
import com.lorrimex.thetribetalentmanagement.utilities.ViewModelFactory;
import com.lorrimex.thetribetalentmanagement.utilities.Result;
import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent;
import com.jakewharton.rxbinding3.recyclerview.RxRecyclerView;

import app.model.Craftsman;
import app.model.Job;
import app.model.MessageCompose;
import app.model.Worker;
import app.model.TeamResponse;
import app.model.TeamResult;
import app.model.Trophy;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class MyCrewFragment extends BaseFragment
        implements TeamAdapter.OnTeamActionListener, AddTrophyDialog.TrophyListener {
    private HashMap viewCache;

    static {
        new Companion(null);
    }

    /**
     * Start index of the next page to request; it grows by pageSize after each successful
     * non-empty page, so the second request starts at 10. It is reset to 0 in onDestroyView.
     */
    private int offset;
    private final int pageSize = 10;
    /**
     * Blocks scroll-triggered loads while a page request is in flight. It is set before each
     * request and cleared when a success or an error arrives.
     */
    private boolean isLoading;
    /**
     * Holds the scroll subscription and is disposed in onDestroy, not in onDestroyView.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Navigation source taken from the "from" argument; it prefixes the analytics tag for reviews.
     */
    private String from = "";
    /**
     * These suffixes are appended to the source to build analytics tags, for example from +
     * ".myCrew" + ".message".
     */
    private final String myCrewTag = ".myCrew";
    private final String trophyTag = ".trophy";
    private final String messageTag = ".message";
    private final String reviewTag = ".review";
    private TeamBindingBase binding;
    /**
     * Total result count from the latest response; canLoadMore stops paging once offset reaches
     * it.
     */
    private int totalCount;
    /**
     * A non-null job takes precedence in refresh; craftsmanId is used only when the job is null
     * and the id is positive.
     */
    private Job selectedJob;
    private int craftsmanId;
    private TeamViewModel viewModel;
    private TeamAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Must be called before the view is created, because onCreateView issues the first request and
     * onDestroyView resets the value to 0.
     */
    public final void setCraftsmanId(int craftsmanId) {
        this.craftsmanId = craftsmanId;
    }

    public final void setSelectedJob(Job selectedJob) {
        this.selectedJob = selectedJob;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 10 and 11 match the startActivityForResult calls for composing a message
        // and for a review in onItemAction; a cancelled result shows nothing.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            Snackbar.make(binding.getRoot(), "Successfully sent a message!", Snackbar.LENGTH_LONG).show();
        } else if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            Snackbar.make(binding.getRoot(), "Successfully awarded a review!", Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_team, container, false);
        viewModel = new ViewModelProvider(this,
                new ViewModelFactory(getUserService())).get(TeamViewModel.class);

        if (binding.progressBar.getVisibility() == View.GONE) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        // Keeps canLoadMore false until the first page answers, so scroll events cannot start a
        // second request before then.
        isLoading = true;

        Bundle args = this.getArguments();
        // from becomes null when the fragment has no arguments.
        from = args != null ? args.getString("from") : null;

        // The request starts before the observer is attached; LiveData passes its latest value to
        // a new observer, so the first result still arrives.
        refresh();
        bindScrollEvents();
        observeTeam();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The scroll subscription outlives view recreation and is released only when the fragment
        // itself is destroyed.
        disposables.dispose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the job, the craftsman id and the offset means that a recreated view starts at
        // page 0, and it loads nothing unless a setter is called again.
        selectedJob = null;
        craftsmanId = 0;
        offset = 0;
        adapter = null;
        clearViewCache();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // When there are no arguments, string concatenation yields "null.myCrew".
            AnalyticsTracker.instance.trackNavigation(
                    (getArguments() == null ? null : getArguments().getString("from"))
                            + myCrewTag);
        }
    }

    private void observeTeam() {
        if (viewModel != null) {
            LiveData<Result<TeamResponse>> teamResults;
            if ((teamResults = viewModel.getTeamResults()) != null) {
                // The observer is bound to the view lifecycle, so it stops when the view is
                // destroyed.
                teamResults.observe(getViewLifecycleOwner(), new Observer<Result<TeamResponse>>() {
                    @Override
                    public void onChanged(Result<TeamResponse> it) {
                        if (it instanceof Result.Loading) {
                            binding.progressBar.setVisibility(View.VISIBLE);
                        } else if (it instanceof Result.Success) {
                            TeamResponse result = ((Result.Success<TeamResponse>) it).getData();
                            isLoading = false;
                            binding.progressBar.setVisibility(View.GONE);
                            // totalCount is refreshed from every successful response, including
                            // later pages.
                            totalCount = result.getResultCount();
                            if (result.getResultCount() > 0) {
                                // An offset of 0 marks the first page: the adapter and the
                                // layoutManager are built only here, and later pages are appended
                                // to them. With totalCount 23, pages load at offsets 0, 10 and 20,
                                // after which offset 30 stops further paging.
                                if (offset == 0) {
                                    offset += pageSize;
                                    TextView totalCraftsmen = binding.totalCraftsmen;
                                    totalCraftsmen
                                            .setText(String.valueOf(result.getResultCount()));
                                    Context context = getContext();
                                    adapter = new TeamAdapter(context,
                                            result.getResultList(), MyCrewFragment.this);
                                    layoutManager = new LinearLayoutManager(getContext());
                                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    RecyclerView recyclerView = binding.recyclerView;
                                    recyclerView.setLayoutManager(layoutManager);
                                    recyclerView = binding.recyclerView;
                                    recyclerView.setAdapter(adapter);
                                    recyclerView = binding.recyclerView;
                                    recyclerView.setVisibility(View.VISIBLE);
                                    TextView emptyText = binding.emptyText;
                                    emptyText.setVisibility(View.GONE);
                                } else {
                                    // The offset advances by a full pageSize even when a page
                                    // returns fewer items.
                                    offset += pageSize;
                                    if (adapter != null) {
                                        adapter.addItems(result.getResultList());
                                    }
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // A zero result count hides the list and shows the empty text.
                                RecyclerView recyclerView = binding.recyclerView;
                                recyclerView.setVisibility(View.GONE);
                                TextView emptyText = binding.emptyText;
                                emptyText.setVisibility(View.VISIBLE);
                            }
                        } else if (it instanceof Result.Error) {
                            // Clearing isLoading lets scrolling try again; because offset is
                            // unchanged, the same page is requested once more.
                            isLoading = false;
                            binding.progressBar.setVisibility(View.GONE);
                            Context context = getContext();
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

                            // The error text comes from the request's exception, and OK only
                            // dismisses the dialog.
                            alertDialogBuilder.setMessage(ApiErrorMessages
                                    .fromThrowable(((Result.Error) it).getException()))
                                    .setPositiveButton(android.R.string.ok,
                                            NoOpClickListener.instance);
                            alertDialogBuilder.show();
                        }
                    }
                });
            }
        }
    }

    /**
     * Requests the page at the current offset: type 1 for a job team, type 0 for a craftsman team,
     * and nothing when neither is set.
     */
    private void refresh() {
        TeamViewModel viewModel;
        if (selectedJob != null) {
            if ((viewModel = this.viewModel) != null) {
                // type 1: team of a job
                viewModel.loadTeam(1, selectedJob.id, offset, pageSize);
            }
        } else if (craftsmanId > 0) {
            if ((viewModel = this.viewModel) != null) {
                // type 0: team of a craftsman
                viewModel.loadTeam(0, craftsmanId, offset, pageSize);
            }
        }
    }

    private void bindScrollEvents() {
        // canLoadMore is checked before isScrolledToEnd, so layoutManager, which exists only after
        // the first successful page, is never read before then.
        disposables.add(RxRecyclerView.scrollEvents(binding.recyclerView)
                .filter(new Predicate<RecyclerViewScrollEvent>() {
                    @Override
                    public boolean test(RecyclerViewScrollEvent event) {
                        return canLoadMore(event);
                    }
                }).filter(new Predicate<RecyclerViewScrollEvent>() {
                    @Override
                    public boolean test(RecyclerViewScrollEvent event) {
                        return isScrolledToEnd(event);
                    }
                }).subscribe(new Consumer<RecyclerViewScrollEvent>() {
                    @Override
                    public void accept(RecyclerViewScrollEvent event) {
                        loadNextPage(event);
                    }
                }));
    }

    /**
     * The event itself is ignored; the check depends only on fragment state.
     */
    private boolean canLoadMore(RecyclerViewScrollEvent it) {
        return !isLoading && offset < totalCount;
    }

    /**
     * For example, with 10 items, the first visible item at position 4 and 6 children visible, 6 +
     * 4 >= 10 counts as the end.
     */
    private boolean isScrolledToEnd(RecyclerViewScrollEvent it) {
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        return visibleItemCount + layoutManager.findFirstVisibleItemPosition() >= totalItemCount;
    }

    private void loadNextPage(RecyclerViewScrollEvent it) {
        // Setting isLoading before refresh means that scroll events during the request are dropped
        // by canLoadMore.
        isLoading = true;
        binding.progressBar.setVisibility(View.VISIBLE);
        refresh();
    }

    @Override
    public void onItemAction(TeamResult result, NotificationConstants.NotificationContentType type) {
        Intent intent;
        switch (type) {
            case MESSAGE:
                intent = new Intent(getContext(), ComposeActivity.class);

                // The compose target is the member's id and name as a USER resource; it is wrapped
                // in a bundle under "compose" and sent as the "message_intent" extra.
                MessageCompose compose = new
                        MessageCompose(result.getId(), result.getName(),
                        Worker.ResourceType.USER);
                Bundle intentBundle = new Bundle();
                intentBundle.putSerializable("compose", compose);
                intent.putExtra("message_intent", intentBundle);

                AnalyticsTracker.instance.trackNavigation(getArguments().getString("from") + myCrewTag + messageTag);
                startActivityForResult(intent, 10);
                break;
            case TROPHY:
                // The dialog is configured through its fields after creation; shareText records
                // whether the trophy comes from a job or a craftsman context.
                AddTrophyDialog trophyAddDialog = AddTrophyDialog.newInstance(null);
                trophyAddDialog.userService = getUserService();

                trophyAddDialog.subjectId = result.getApacheId();
                if (selectedJob != null) {
                    trophyAddDialog.shareText = AddTrophyDialog.TROPHY_TYPE_SECONDARY + AddTrophyDialog.JOB_TYPE;
                } else {
                    trophyAddDialog.shareText = AddTrophyDialog.TROPHY_TYPE_SECONDARY + AddTrophyDialog.CRAFTSMAN_TYPE;
                }
                AnalyticsTracker.instance.trackNavigation(getArguments().getString("from") + myCrewTag + trophyTag);
                trophyAddDialog.show(getChildFragmentManager(), "AddTrophy");
                break;
            case REVIEW:
                String craftsmenSuffix;
                Craftsman craftsman;
                // The review screen receives the member as a Craftsman, together with a suffix
                // that marks the job or craftsman context.
                craftsman = new Craftsman(result);
                intent = new Intent(getContext(), ReviewActivity.class);
                if (selectedJob != null) {
                    craftsmenSuffix = ReviewActivity.jobSuffix;
                } else {
                    craftsmenSuffix = ReviewActivity.craftsmanSuffix;
                }
                // Unlike the message and trophy cases, this tag uses the saved from field rather
                // than reading the arguments again.
                AnalyticsTracker.instance.trackNavigation(from + myCrewTag + reviewTag);

                intent.putExtra("from", craftsmenSuffix);
                intent.putExtra("key_craftsmen_detail", craftsman);
                startActivityForResult(intent, 11);
                break;
        }
    }

    @Override
    public void onTrophyResult(Trophy createDTO, Throwable error) {
        // A null error means that the trophy was saved.
        if (error == null) {
            Snackbar.make(binding.getRoot(), R.string.trophy_save_success, Snackbar.LENGTH_LONG).show();
        } else {
            Snackbar.make(binding.getRoot(), R.string.trophy_save_error, Snackbar.LENGTH_LONG).show();
        }
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Android recreates fragments through a public no-argument constructor.
     */
    public MyCrewFragment() {
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
