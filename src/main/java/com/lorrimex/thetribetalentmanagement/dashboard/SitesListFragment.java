/*
 * Shows a paged, searchable, sortable list of sites. loadSites asks the user service for the next
 * batch, passing the current search text, the sort label and the number of site rows already held
 * as offset. showResults appends the batch to SitesAdapter, which LoadingWrapperAdapter wraps to
 * show a loading row. Scroll events request new pages once the end is near and no load is running,
 * while a new search or sort empties the list down to its search row and loads again. The header
 * of totals is removed after the sort or clear controls are used, and restored on upward scrolls
 * or when the network drops.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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

import app.model.Site;
import app.model.SiteSearchResponse;
import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;

public class SitesListFragment extends BaseFragment implements
        AbstractCustomerSiteAdapter.AdapterCallbacks {

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(android.R.id.empty) TextView mEmptyView;
    @BindView(android.R.id.progress) ProgressBar progressBar;
    @BindView(R.id.refreshButton) TextView mRefreshButton;

    /**
     * Marks a refresh as requested and loads straight away, appending to whatever rows are still
     * in the adapter.
     */
    @OnClick(R.id.refreshButton) public void onClickRefreshButton(Button button){
        refreshRequested = true;
        loadSites();
    }

    SitesAdapter sitesAdapter;
    private String searchQuery;
    /**
     * Blocks scroll-triggered loads while a request is in flight.
     */
    private boolean loading = false;
    /**
     * Blocks scroll-triggered loads once the held rows match the reported result count.
     */
    private boolean allLoaded = false;
    /**
     * True until the first search callback; while set, loads show the full-screen progress bar,
     * and that first callback is ignored.
     */
    private boolean initialQuery = true;
    LayoutManager layoutManager;
    LoadingWrapperAdapter listAdapter;
    /**
     * Sort label sent to the service; sortIndex below is the position of the matching entry in the
     * sort popup menu, used for highlighting it.
     */
    private String sortLabel = "";
    private int sortIndex = 0;
    /**
     * Lets initialLoad load only when a refresh was asked for.
     */
    private Boolean refreshRequested = true;

    /**
     * Appended to the "from" argument to name this screen in analytics and in the detail screen's
     * extras.
     */
    private String analyticsSuffix = ".sitesList";
    private CompositeDisposable disposables = new CompositeDisposable();

    public SitesListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_site_list, container, false);
        ButterKnife.bind(this, view);

        layoutManager = new LayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // This listener only restores the header on upward scrolls; paging uses the separate
        // scroll-event stream set up in onViewCreated.
        mRecyclerView.addOnScrollListener(scrollListener);
        setHasOptionsMenu(true);

        return view;
    }

    /**
     * True once firstVisiblePosition plus layoutManager.findFirstVisibleItemPosition() reaches totalItemCount; the event is
     * not read.
     */
    private Boolean isNearEnd(RecyclerViewScrollEvent event) {
        int firstVisiblePosition =  layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // E.g. 10 children laid out, first visible position 40 and 50 items: 10 + 40 = 50 ≥ 50, so
        // a load is due.
        return firstVisiblePosition + layoutManager.findFirstVisibleItemPosition() >= totalItemCount;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the adapter from the list, then disposes the scroll-event stream and any site
        // request still running so that none of them calls back into this fragment.
        mRecyclerView.setAdapter(null);
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_documents, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.action_contact_info) {
            showContactInfo();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        watchNetwork();
        // The default sort is craftsmen count descending, position 3 in the sort menu, matching
        // the default branch of sortMenuListener.
        sortLabel = getString(R.string.craftsmen_count_desc);
        sortIndex = 3;
        sitesAdapter = new SitesAdapter(this, getContext());
        sitesAdapter.setEmptyStateVisible(true);
        refreshRequested = true;
        listAdapter = new LoadingWrapperAdapter(sitesAdapter);
        // The RecyclerView gets the loading wrapper around sitesAdapter, not sitesAdapter itself.
        mRecyclerView.setAdapter(listAdapter);

        // Each scroll event passes only while no load runs and more results remain, then only when
        // near the end; retryLoad then schedules the next batch.
        disposables.add(com.jakewharton.rxbinding3.recyclerview.RxRecyclerView
                .scrollEvents(mRecyclerView)
                .filter((Predicate<RecyclerViewScrollEvent>) this::canLoadMore)
                .filter((Predicate<RecyclerViewScrollEvent>) this::isNearEnd)
                .subscribe(this::retryLoad)
        );

        // refreshRequested was just set, so this always loads the first page.
        initialLoad();
    }

    private void hideEmptyState(){
        mEmptyView.setVisibility(View.GONE);
        mRefreshButton.setVisibility(View.GONE);
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            super.onScrolled(rv, dx, dy);
            // Only upward scrolls (negative dy) act, putting the header back if the search row is
            // on top.
            if (dy < 0) {
                refreshSites(true);
            }
        }
    };

    private boolean canLoadMore(RecyclerViewScrollEvent event) {
        // The event is ignored; only the two flags decide.
        return !loading && !allLoaded;
    }

    private void refreshSites(boolean showHeader){
        // Acts only when the top item is in the opposite state: hiding needs a HeaderItem on top
        // and showing needs a SearchItem on top. Repeated calls therefore do nothing, and an empty
        // adapter is left alone.
        if (sitesAdapter.getItemCount() > 0 &&
                ((!showHeader && sitesAdapter.getItem(0) instanceof HeaderItem) ||
                (showHeader && sitesAdapter.getItem(0) instanceof SearchItem))) {
            if(showHeader) {
                sitesAdapter.addHeader();
            } else {
                sitesAdapter.removeHeader();
            }
            listAdapter.notifyDataSetChanged(); //broadcast to outer adapter as well
        }
    }

    @Override
    public void onClearClicked() {
        // Hides the header after 200 ms, posted on the list so it runs on the main thread.
        mRecyclerView.postDelayed(() -> refreshSites(false), 200);
    }

    @Override
    public void onViewClicked(View view){
        mRecyclerView.postDelayed(() -> refreshSites(false), 200);
        PopupMenu popup = new PopupMenu(getActivity(), view);
        popup.getMenuInflater().inflate(R.menu.menu_customer_site_search_sort, popup.getMenu());
        popup.setOnMenuItemClickListener(sortMenuListener);

        if(view instanceof TextView){
            // While the popup is open the label shows the sort string in red, and on dismiss it
            // returns to sort_by in the hint colour; this only happens when the clicked view is a
            // TextView.
            popup.setOnDismissListener(menu -> setSortLabelState((TextView) view, false));
            setSortLabelState((TextView) view, true);
        }

        popup.show();
        // Recolours the title of the current sort entry red; getItem takes a position, so
        // sortIndex must follow the order of the menu's items.
        String title = popup.getMenu().getItem(sortIndex).getTitle().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.apache_red)), 0,
                title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        popup.getMenu().getItem(sortIndex).setTitle(builder);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Needs an attached activity and set arguments; if "from" is absent, string concatenation
        // yields "null.sitesList".
        if(isVisibleToUser && getActivity() != null) {
            AppUtils.hideKeyboard(getActivity());
            AnalyticsTracker.instance.trackNavigation(getArguments().getString("from") + analyticsSuffix);
        }
    }

    private void setSortLabelState(TextView text, boolean selected){
        if(selected){
            text.setText(text.getResources().getString(R.string.sort));
            text.setTextColor(ContextCompat.getColor(text.getContext(), R.color.apache_red));
        } else {
            text.setText(text.getResources().getString(R.string.sort_by));
            text.setTextColor(ContextCompat.getColor(text.getContext(), R.color.text_color_hint));
        }
    }

    private void watchNetwork(){
        // Only loss of connectivity acts, putting the header back; regaining the connection does
        // nothing here.
        AppUtils.observeConnectivity(getActivity(), isConnected -> {
            if(isConnected) return;
            refreshSites(true);
        });
    }

    private void showContactInfo(){
        FragmentManager manager = getActivity().getSupportFragmentManager();
        new SiteCustomerInfoDialog(false).show(manager, "Info");
    }

    public void initialLoad() {
        // Loads only if a refresh is pending, then clears the flag either way, so a second call
        // without a new request does nothing.
        if(refreshRequested){
            loadSites();
        }
        refreshRequested = false;
    }

    private void showEmptyMessage(String text, Boolean showRetry) {
        mEmptyView.setText(text);
        mEmptyView.setVisibility(View.VISIBLE);
        // The retry button is only ever shown here; hideEmptyState hides it again at the next
        // load.
        if(showRetry) mRefreshButton.setVisibility(View.VISIBLE);
    }

    /**
     * Picking the sort that is already active changes nothing; a new one empties the list except
     * the stored search row and reloads. showResults does not re-add the header then, because the
     * adapter is no longer empty.
     */
    private PopupMenu.OnMenuItemClickListener sortMenuListener = item -> {
        int previousIndex = sortIndex;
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
            // Any id other than the first three falls to craftsmen count descending.
            default:
                sortLabel = getString(R.string.craftsmen_count_desc);
                sortIndex = 3;
                break;
        }
        if(previousIndex != sortIndex) {
            SearchItem searchItem = sitesAdapter.getFooter();
            sitesAdapter.clearItems();
            sitesAdapter.addItem(searchItem);
            loadSites();
        }
        return true;
    };

    private void onLoadError(Throwable t) {
        // Resets both flags so that a later scroll can try again.
        loading = false;
        allLoaded = false;
        progressBar.setVisibility(View.GONE);
        listAdapter.setLoadingDelayed(false);

        String uiMessage = ErrorMessages.fromThrowable(t);

        // Without a network, the no-connection text replaces whatever message the error mapped to.
        if(!AppUtils.isNetworkAvailable(getActivity()))
            uiMessage = getString(R.string.no_network_connection);

        // A null message shows nothing; with no rows at all, the empty view with a retry button
        // appears, otherwise a toast is shown and the existing rows stay visible.
        if (uiMessage != null) {
            if (sitesAdapter.getItemCount() == 0) {
                showEmptyMessage(uiMessage, true);
            } else {
                Toast.makeText(getContext(), uiMessage, Toast.LENGTH_LONG).show();
            }
        }
    }

    private void retryLoad(RecyclerViewScrollEvent event) {
        // Posts loadSites to the current thread's looper instead of running it inside the
        // scroll-event callback.
        new Handler().post(this::loadSites);
    }

    private void loadSites() {
        // The full-screen progress bar only shows until the first search callback; later loads
        // rely on the wrapper's loading row.
        if (initialQuery) {
            progressBar.setVisibility(View.VISIBLE);
        }

        loading = true;
        listAdapter.setLoadingDelayed(true);
        hideEmptyState();

        // Captures the query at request time so showResults can tell whether the response is still
        // current.
        String query = searchQuery;

        disposables.add(getUserService()
                .searchSitesForMobile(query, sortLabel, sitesAdapter.getContentCount(),
                        NotificationConstants.instance.getMaxRetryCount())
                .subscribe(search -> {
                    if (initialQuery) {
                        progressBar.setVisibility(View.GONE);
                    }
                    showResults(search, query);
                }, this::onLoadError));
    }

    private void showResults(SiteSearchResponse searchResponse, String query) {
        // Drops a response for an outdated query, e.g. results for "ab" arriving after the search
        // became "abc". A null captured query is dropped once a search has been entered.
        if (!TextUtils.equals(query, searchQuery)) return;
        loading = false;
        listAdapter.setLoadingDelayed(false);
        // An empty adapter means a first load: the totals header and the search row are created,
        // added in that order, and remembered with setHeader and setFooter.
        if (sitesAdapter.getItemCount() == 0) {
            HeaderItem header = new HeaderItem();
            header.setActiveSites(searchResponse.getTotalActiveSitesCount());
            header.setSignedInCraftsmen(searchResponse.getTotalSignedInCraftsmenCount());
            header.setAssignedCraftsmen(searchResponse.getTotalAssignedCraftsmenCount());
            sitesAdapter.addItem(header);
            sitesAdapter.setHeader(header);
            SearchItem searchItem = new SearchItem();
            sitesAdapter.addItem(searchItem);
            sitesAdapter.setFooter(searchItem);
        }

        for (Site item : searchResponse.getSites()) {
            sitesAdapter.addItem(item);
        }

        sitesAdapter.notifyDataSetChanged();
        // Paging stops once the held rows equal the reported total, e.g. 45 of 45; any other count
        // keeps it open.
        allLoaded = searchResponse.getResultCount() == sitesAdapter.getContentCount();

        // No sites for this query shows the empty message without a retry button.
        if (sitesAdapter.getContentCount() == 0) {
            String emptyMessage = getString(R.string.no_sites_found);
            showEmptyMessage(emptyMessage, false);
        }
    }

    @Override
    public void onSearchChanged(String query) {
        // The first callback, carrying the field's initial text through the debounced stream, is
        // skipped and ends initialQuery.
        if(initialQuery){
            initialQuery = false;
            return;
        }

        // Reloads only for a real change: the stored query must differ from the trimmed input
        // ignoring case, and they must not both be empty. E.g. stored "ab" with input " AB " does
        // nothing, stored null with input "" does nothing, and stored "ab" with input "" reloads
        // with "".
        if ((searchQuery == null || !searchQuery.equalsIgnoreCase(query.trim())) &&
                !(TextUtils.isEmpty(searchQuery) && TextUtils.isEmpty(query.trim()))) {
            searchQuery = query;
            searchQuery = searchQuery.trim();
            // Keeps only the remembered search row, so the search bar stays while the old results
            // go.
            SearchItem searchItem = sitesAdapter.getFooter();
            sitesAdapter.clearItems();
            sitesAdapter.addItem(searchItem);

            loadSites();
        }
    }

    @Override
    public void onItemClicked(Object item)  {
        // Without a network, no detail screen opens and only a short snackbar is shown.
        if(!AppUtils.isNetworkAvailable(getActivity())){
            String message = getString(R.string.no_network_connection);
            Snackbar.make(mRecyclerView, message, Snackbar.LENGTH_SHORT).show();
            return;
        }

        // Only Site items open details; other item types are ignored.
        if(item instanceof Site) {
            Site site = (Site) item;
            Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
            // Passes the screen path for analytics plus the site id and name under fixed extra
            // keys.
            intent.putExtra("from", getArguments().getString("from") + analyticsSuffix);
            intent.putExtra("site_id_key", site.getId());
            intent.putExtra("site_name_key", site.getName());
            startActivity(intent);
        }
    }

}
