/*
 * Shows a searchable, sortable customer list that grows page by page as the user scrolls. Each
 * load sends the search query, sort label and current content count to the user service, and the
 * reply is appended to CustomersAdapter, which sits inside a LoadingWrapperAdapter that the
 * fragment switches into and out of a loading state; the first reply also adds a stats header item
 * and a search item. Search and sort changes clear the list down to the search item and reload,
 * and a request counter plus a query check drop replies that arrive after a newer request or
 * query. The stats header is re-added when scrolling up or losing connectivity and removed after a
 * clear or sort tap, and tapping a customer opens its detail screen.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;
import com.lorrimex.thetribetalentmanagement.BaseFragment;
import com.lorrimex.thetribetalentmanagement.NotificationConstants;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.SiteCustomerInfoDialog;
import com.lorrimex.thetribetalentmanagement.ErrorMessages;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.lorrimex.thetribetalentmanagement.utilities.LoadingWrapperAdapter;
import com.google.android.material.snackbar.Snackbar;
import com.tonicartos.superslim.LayoutManager;

import app.model.Customer;
import app.site.crewdata.CustomerListResponse;
import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;

public class CustomerListFragment extends BaseFragment implements AbstractCustomerSiteAdapter.AdapterCallbacks {
    CustomersAdapter listAdapter;
    LoadingWrapperAdapter adapter;
    @BindView(android.R.id.empty)
    TextView mEmptyView;
    @BindView(android.R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshButton)
    TextView mRefreshButton;

    LayoutManager layoutManager;

    private String searchQuery;
    /**
     * skipInitialSearch starts true: the first onSearchChanged call is ignored, and only while it
     * stays true does a load show the progress bar.
     */
    private boolean isLoading = false, allLoaded = false, skipInitialSearch = true;
    private String sortLabel = "";
    private int sortIndex = 0;
    private Boolean refreshNeeded = true;
    private CompositeDisposable disposables = new CompositeDisposable();
    private String trackingSuffix = ".customersList";
    /**
     * Increases with each load; a reply is applied only if its id still matches, so only the
     * latest request updates the list.
     */
    private int loadRequestId = 0;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Negative dy means scrolling up, which re-adds the stats header if the search item is
            // on top.
            if(dy < 0) {
                refreshHeader(true);
            }
        }
    };

    private Boolean isLastItemVisible(com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent viewScrollEvent) {
        // Despite the names, this is the count of laid-out children; the end is reached when that
        // plus the first visible position reaches the item count, e.g. 8 + 13 >= 21.
        int firstPosition = layoutManager.getChildCount();
        int lastPosition = layoutManager.getItemCount();
        return (firstPosition + layoutManager.findFirstVisibleItemPosition()) >= lastPosition;
    }

    private boolean canLoadMore(com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent viewScrollEvent) {
        // The scroll event is ignored; loading pauses while a request is in flight or after the
        // last page.
        return !isLoading && !allLoaded;
    }

    private void hideEmptyState() {
        mEmptyView.setVisibility(View.GONE);
        mRefreshButton.setVisibility(View.GONE);
    }

    private void refreshHeader(boolean isOpening) {
        if(listAdapter.getItemCount() > 0) {
            Object firstRow = listAdapter.getItem(0);
            // && binds tighter than ||, so this means: closing with the header on top, or opening
            // with the search item on top; any other case leaves the list as it is.
            if(!isOpening && firstRow instanceof HeaderItem || isOpening && firstRow instanceof SearchItem) {
                if(isOpening) {
                    listAdapter.addHeader();
                } else {
                    listAdapter.removeHeader();
                }
                // Notifies the wrapper, since that is the adapter attached to the RecyclerView.
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void loadCustomers() {
        if(skipInitialSearch) {
            progressBar.setVisibility(View.VISIBLE);
        }

        isLoading = true;
        adapter.setLoadingDelayed(true);
        hideEmptyState();

        final String query = searchQuery;
        // Captures query and id now so the callback compares against the values of this request.
        final int requestId = ++loadRequestId;
        // The content count is sent with each request, so the clears in onSearchChanged and the
        // sort listener must run before a fresh load.
        disposables.add(getUserService().searchCustomersForMobile(searchQuery, sortLabel, listAdapter.getContentCount(), NotificationConstants.instance.getMaxRetryCount())
                .subscribe(response -> {
                    // A newer load has started; dropping this reply keeps results of different
                    // requests from mixing.
                    if (requestId != loadRequestId) {
                        return;
                    }
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                    onCustomersLoaded(response, query);
                }, this::showError));
    }

    private void registerNetworkCallback() {
        // Only a lost connection reacts, by bringing the stats header back.
        AppUtils.observeConnectivity(getActivity(), (isConnected) -> {
            if (isConnected) {
                return;
            } else {
                refreshHeader(true);
            }
        });
    }

    private void showContactInfo() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        boolean isContactInfo = true;
        new SiteCustomerInfoDialog(isContactInfo).show(fragmentManager, "Info");
    }

    @Override
    public void onSearchChanged(String newFilter) {
        // The first notification only consumes the flag, so the first call never reloads.
        if(skipInitialSearch){ skipInitialSearch = false; return; }

        searchQuery = newFilter;
        searchQuery = searchQuery.trim();
        // Keeps the search item so the search bar stays in the list while the old results are
        // dropped.
        SearchItem footer = listAdapter.getFooter();
        listAdapter.clearItems();
        listAdapter.addItem(footer);

        loadCustomers();
    }

    @OnClick(R.id.refreshButton)
    public void onClickRefreshButton(Button button) {
        refreshNeeded = true;
        loadCustomers();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_documents, menu);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View result = layoutInflater.inflate(R.layout.fragment_customer_site_list, viewGroup, false);
        ButterKnife.bind(this, result);
        layoutManager = new LayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addOnScrollListener(scrollListener);
        setHasOptionsMenu(true);
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the adapter and disposing the subscriptions stops pending replies and scroll
        // events from reaching this fragment after it is destroyed.
        mRecyclerView.setAdapter(null);
        if(disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_contact_info) {
            showContactInfo();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerNetworkCallback();
        // Default sort is craftsmen count descending, index 3, the same pair the sort listener's
        // default branch sets.
        sortLabel = getString(R.string.craftsmen_count_desc);
        sortIndex = 3;
        listAdapter = new CustomersAdapter(this, getContext());
        refreshNeeded = true;
        adapter = new LoadingWrapperAdapter(listAdapter);
        mRecyclerView.setAdapter(adapter);
        // Scroll events trigger a load only when no request is running, not all pages are loaded,
        // and the end of the list is visible.
        disposables.add(com.jakewharton.rxbinding3.recyclerview.RxRecyclerView.scrollEvents(mRecyclerView)
                .filter((Predicate<RecyclerViewScrollEvent>) this::canLoadMore)
                .filter((Predicate<RecyclerViewScrollEvent>) this::isLastItemVisible)
                .subscribe(this::scheduleReload));
        // refreshNeeded was set just above, so this always starts the first load.
        loadIfNeeded();
    }

    @Override
    public void onClearClicked() {
        // Waits 200 ms before removing the stats header, leaving the search item on top.
        mRecyclerView.postDelayed(() -> refreshHeader(false), 200);
    }

    private PopupMenu.OnMenuItemClickListener sortMenuListener = item -> {
        int oldSortIndex = sortIndex;

        switch (item.getItemId()) {
            case R.id.sort_alphabetical:
                sortLabel = getString(R.string.name_asc);
                sortIndex = 0;
                break;
            case R.id.sort_alphabetical_reverse:
                sortLabel = getString(R.string.name_desc);
                sortIndex = 1;
                break;
            case R.id.sort_craftsmen:
                sortLabel = getString(R.string.craftsmen_count_asc);
                sortIndex = 2;
                break;
            default:
                sortLabel = getString(R.string.craftsmen_count_desc);
                sortIndex = 3;
                break;
        }

        // Reloads only when the choice changed; picking the current sort does nothing.
        if(oldSortIndex != sortIndex) {
            SearchItem footer = listAdapter.getFooter();
            listAdapter.clearItems();
            listAdapter.addItem(footer);
            loadCustomers();
        }
        return true;
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            // Needs fragment arguments with a from entry; its value plus the suffix is the tracked
            // name.
            AnalyticsTracker.instance.trackNavigation(getArguments().getString("from") + trackingSuffix);
        }
    }

    @Override
    public void onViewClicked(View popupView) {
        mRecyclerView.postDelayed(() -> refreshHeader(false), 200);

        PopupMenu popupMenu = new PopupMenu(getActivity(), popupView);
        popupMenu.getMenuInflater().inflate(R.menu.menu_customer_site_search_sort, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(sortMenuListener);
        if(popupView instanceof TextView) {
            TextView sortView = (TextView) popupView;
            popupMenu.setOnDismissListener(onDismiss -> {
                styleSortButton(sortView, false);
            });
            // The sort button is highlighted while the popup is open and restored by the dismiss
            // listener.
            styleSortButton(sortView, true);
        }
        popupMenu.show();

        // sortIndex is used as a menu position, so the popup's items must be ordered to match
        // indexes 0 to 3.
        String title = popupMenu.getMenu().getItem(sortIndex).getTitle().toString();
        SpannableStringBuilder spannableTitle = new SpannableStringBuilder(title);
        spannableTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.apache_red)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        popupMenu.getMenu().getItem(sortIndex).setTitle(spannableTitle);
    }

    @Override
    public void onItemClicked(Object item) {
        // Without a network the tap only shows a snackbar; items that are not a Customer are
        // ignored.
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            String message = getString(R.string.no_network_connection);
            Snackbar.make(mRecyclerView, message, Snackbar.LENGTH_SHORT).show();
        } else if (item instanceof Customer) {
            Customer customer = (Customer) item;
            Intent intent = new Intent(getActivity(), CustomerDetailActivity.class);
            intent.putExtra("from", getArguments().getString("from") + trackingSuffix);
            intent.putExtra("customer_id_key", customer.getId());
            intent.putExtra("customer_name_key", customer.getName());
            startActivity(intent);
        }
    }

    private void styleSortButton(TextView sortView, boolean isActive) {
        if(isActive) {
            sortView.setText(sortView.getResources().getString(R.string.sort));
            sortView.setTextColor(ContextCompat.getColor(sortView.getContext(), R.color.apache_red));
        } else {
            sortView.setText(sortView.getResources().getString(R.string.sort_by));
            sortView.setTextColor(ContextCompat.getColor(sortView.getContext(), R.color.text_color_hint));
        }
    }

    public void loadIfNeeded() {
        // Loads at most once per setting of refreshNeeded, then clears the flag.
        if(refreshNeeded) {
            loadCustomers();
        }
        refreshNeeded = false;
    }

    private void showError(Throwable e) {
        // Clearing isLoading and allLoaded lets the next scroll to the end retry the load.
        isLoading = false;
        adapter.setLoadingDelayed(false);
        progressBar.setVisibility(View.GONE);
        allLoaded = false;
        String errorMessage = ErrorMessages.fromThrowable(e);
        // With no network the connectivity message replaces whatever the error mapped to.
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            errorMessage = getString(R.string.no_network_connection);
        }
        if (errorMessage != null) {
            // An empty list gets the message with a retry button; a populated one keeps its rows
            // and shows a toast instead.
            if (listAdapter.getItemCount() == 0)
                showEmptyMessage(errorMessage, true);
            else
                Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    private void scheduleReload(com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent viewScrollEvent) {
        // Posts to a Handler on the current thread, so the load runs after the scroll callback has
        // returned.
        new Handler().post(() -> loadCustomers());
    }

    private void onCustomersLoaded(CustomerListResponse response, String searchResponse) {
        // Runs after the request id check and also drops a reply whose query differs from the
        // current searchQuery; a null query skips this check.
        if (searchResponse != null && !searchResponse.equals(searchQuery)) {
            // Too late. The query has changed.
            return;
        }
        isLoading = false;
        adapter.setLoadingDelayed(false);
        // Only a list with no items at all gets the stats header and search item, which also
        // become the adapter's header and footer.
        if (listAdapter.getItemCount() == 0) {
            HeaderItem statHeader = new HeaderItem();
            statHeader.setActiveCustomersCount(response.getTotalActiveCustomersCount());
            statHeader.setSignedInCraftsmenCount(response.getTotalSignedInCraftsmenCount());
            statHeader.setAssignedCraftsmenCount(response.getTotalAssignedCraftsmenCount());
            listAdapter.addItem(statHeader);
            listAdapter.setHeader(statHeader);

            SearchItem searchBar = new SearchItem();
            listAdapter.addItem(searchBar);
            listAdapter.setFooter(searchBar);
        }

        for(Customer customer : response.getCustomers()) {
            listAdapter.addItem(customer);
        }

        listAdapter.notifyDataSetChanged();

        // Paging stops once the shown customers equal the result count, e.g. 45 of 45.
        allLoaded = response.getResultCount() == listAdapter.getContentCount();

        if (listAdapter.getContentCount() == 0) {
            showEmptyMessage(getString(R.string.no_customers_found), false);
        }
    }

    private void showEmptyMessage(String message, Boolean showRetryButton) {
        mEmptyView.setText(message);
        mEmptyView.setVisibility(View.VISIBLE);
        // The retry button is only shown on request; hideEmptyState hides it again at the next
        // load.
        if (showRetryButton) {
            mRefreshButton.setVisibility(View.VISIBLE);
        }
    }
}
