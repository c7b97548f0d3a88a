package com.lorrimex.thetribetalentmanagement.timetracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.BaseFragment;
import com.lorrimex.thetribetalentmanagement.NotificationConstants;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.loaders.JobsLoader;
import com.lorrimex.thetribetalentmanagement.ui.widget.BaseDialog;
import com.lorrimex.thetribetalentmanagement.ui.widget.ConfirmationDialog;
import com.lorrimex.thetribetalentmanagement.utilities.AbstractListAdapter;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.lorrimex.thetribetalentmanagement.utilities.LoadingWrapperAdapter;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.model.Job;
import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent;
import com.jakewharton.rxbinding3.recyclerview.RxRecyclerView;
import com.jakewharton.rxbinding3.appcompat.RxSearchView;

import io.reactivex.functions.Predicate;

import java.util.List;

/**
 * Fragment for showing a list of jobs that can be tied to a crew object. The list is loaded page
 * by page and the selected job is passed on to the Create Crew screen.
 */
public class CreateCrewJobFragment extends BaseFragment implements
        AbstractListAdapter.OnItemClickListener<Job>, BaseDialog.OnDialogButtonListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * The class name is used as the fragment tag.
     */
    public static String fragmentTag = CreateCrewJobFragment.class.getName();

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private boolean isLoading = false;
    private boolean isListEnd = false;
    private boolean clearOnLoad = false;
    private LinearLayoutManager layoutManager;
    private JobsListAdapter adapter;
    private LoadingWrapperAdapter loadingAdapter;

    /**
     * Every request builds its arguments with buildLoaderArgs, so take, skip and is_active are
     * always present.
     */
    private LoaderManager.LoaderCallbacks<List<Job>> loaderCallbacks =
            new LoaderManager.LoaderCallbacks<List<Job>>() {
                @Override
                public Loader<List<Job>> onCreateLoader(int id, Bundle args) {
                    int limit = args.getInt("take");
                    int offset = args.getInt("skip");
                    boolean isOnlyactive = args.getBoolean("is_active");
                    // Both flags read the same key, so they always hold the same value.
                    boolean isOnlyActive = args.getBoolean("is_active");
                    return new JobsLoader(getActivity(), isOnlyactive, limit,
                            offset, isOnlyActive, true);
                }

                @Override
                public void onLoadFinished(Loader<List<Job>> loader, List<Job> data) {
                    loadingAdapter.setLoadingOnView(false, recyclerView);
                    isLoading = false;
                    // A null list opens an error dialog with code 10001. Its negative button
                    // closes the activity. The text depends on whether the loader recorded an
                    // error.
                    if (data == null) {
                        String errmsg;
                        if (((JobsLoader) loader).getError() == null) {
                            errmsg = getString(R.string.no_jobs_found);
                        } else {
                            errmsg = getString(R.string.could_not_get_jobs);
                        }

                        ConfirmationDialog.newInstanceWithCode(
                                getString(R.string.error), errmsg, false,
                                10001)
                                .show(getChildFragmentManager(), "error");
                        return;
                    }

                    // A refresh replaces the list and a paged load appends to it.
                    if (clearOnLoad) {
                        adapter.clear();
                    }

                    // An empty page marks the end of the list, and canLoadMore then blocks further
                    // paging.
                    isListEnd = data.size() == 0;
                    for (Job job: data) {
                        adapter.addItem(job);
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onLoaderReset(Loader<List<Job>> loader) {

                }
            };

    /**
     * take is the configured page size. skip is 0 on refresh; otherwise it comes from adapter.getItemCount().
     */
    private Bundle buildLoaderArgs(boolean refresh) {
        Bundle args = new Bundle();
        args.putInt("take", NotificationConstants.instance.getDefaultPageSize());
        if (refresh) {
            args.putInt("skip", 0);
        } else {
            args.putInt("skip", adapter.getItemCount());
        }
        args.putBoolean("is_active", true);
        // The last request decides whether its page replaces the list or is appended.
        args.putBoolean("refresh", refresh);
        clearOnLoad = refresh;
        return args;
    }

    private Boolean isNearEnd() {
        int offset = layoutManager.findFirstVisibleItemPosition();
        int total = layoutManager.getItemCount();
        return (offset + layoutManager.getChildCount()) >= total;
    }

    /**
     * Only one page request at a time, and none after an empty page.
     */
    private boolean canLoadMore() {
        return !isLoading && !isListEnd;
    }

    @Override
    public void onNegativeClick(int errorCode) {
        // Both error dialogs use code 10001, so dismissing either one closes the activity.
        if (errorCode == 10001 && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onPositiveClick(int requestCode) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() != null) {
            getActivity().setTitle(R.string.select_a_job);
        }

        // Initialize the adapter and layout manager. The loading adapter wraps the list adapter
        adapter = new JobsListAdapter(this);
        loadingAdapter = new LoadingWrapperAdapter(adapter);
        layoutManager = new LinearLayoutManager(getActivity());

        // Put it all in the recycler view
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(loadingAdapter);

        swipeRefreshLayout.setOnRefreshListener(this);

        /* Listen for scroll events.
         * Fetch more items once the end of the list is visible and there is more
         * data to fetch.
         */
        RxRecyclerView.scrollEvents(recyclerView)
                .filter((Predicate<RecyclerViewScrollEvent>) event -> canLoadMore())
                .filter((Predicate<RecyclerViewScrollEvent>) event -> isNearEnd())
                .subscribe(event -> {
                    // isLoading is set before the request, so later scroll events are filtered out
                    // by canLoadMore until the page arrives.
                    loadingAdapter.setLoadingOnView(true, recyclerView);
                    isLoading = true;
                    getLoaderManager().restartLoader(
                            1, buildLoaderArgs(false),
                            loaderCallbacks);
                });

        // Now show the loading spinner and run the API request.
        loadingAdapter.setLoadingDelayed(true);
        // The first load uses refresh arguments, starting at skip 0.
        isLoading = true;
        getLoaderManager().initLoader(1, buildLoaderArgs(true), loaderCallbacks);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_crew_job, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The swipe spinner is hidden at once, and the list reloads from the top. It is cleared when
     * the new page arrives.
     */
    @Override
    public void onRefresh() {
        // Swipe and reload from the top
        swipeRefreshLayout.setRefreshing(false);
        isLoading = true;
        getLoaderManager().restartLoader(
                1, buildLoaderArgs(true),
                loaderCallbacks);
    }

    /**
     * The host must be a CreateCrewActivity. Without a network connection, a dialog with code
     * 10001 is shown, and dismissing it closes the activity.
     */
    @Override
    public void onItemClick(Job item) {
        if (getActivity() != null) {
            // Move to the create crew screen
            if (AppUtils.isNetworkAvailable(getActivity())) {
                ((CreateCrewActivity)getActivity()).openCreateCrew(item);
            } else {
                ConfirmationDialog.newInstanceWithButtons("", getString(
                        R.string.no_network_create_crew), false,
                        getString(R.string.dismiss), "", 10001)
                        .show(getChildFragmentManager(), "Error");
            }
        }
    }

    /**
     * The host calls this when Back leaves the create crew screen: the job list shows again, so
     * its title comes back.
     */
    public void onBackNavigation() {
        if (getActivity() != null) {
            getActivity().setTitle(R.string.select_a_job);
        }
    }
}
