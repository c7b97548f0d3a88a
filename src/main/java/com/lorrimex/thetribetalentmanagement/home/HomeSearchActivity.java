/*
 * Runs a paged people search screen: a debounced query box in the action bar, sort and filter
 * dialogs, and a list that loads further pages as the user scrolls. Each new query, sort or filter
 * clears the list and calls performSearch, which builds a request from the app-wide EmployeeSearch
 * holder with the loaded item count as offset and bumps searchGeneration. Responses from an older
 * generation are discarded, and current ones are appended by showResults, which also decides
 * whether paging has ended. The searching and endReached flags gate the scroll listener, so
 * scrolling starts no page request while one is running and stops at the end or after an error.
 */
package com.lorrimex.thetribetalentmanagement.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;
import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.settings.AppConfig;
import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.errors.ApiErrorMessages;
import com.lorrimex.thetribetalentmanagement.jobs.CraftsmanDetailActivity;
import com.lorrimex.thetribetalentmanagement.jobs.CraftsmenInfoDialog;
import com.lorrimex.thetribetalentmanagement.messages.BulkComposeActivity;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.lorrimex.thetribetalentmanagement.utilities.LiveDataUtilsKt;
import com.lorrimex.thetribetalentmanagement.utilities.LoadingWrapperAdapter;
import com.google.android.material.snackbar.Snackbar;

import app.model.EmployeeSearch;
import app.model.Person;
import app.model.request.WorkerSearchFilter;
import app.site.crewdata.ExecSearchResponse;
import com.jakewharton.rxbinding3.recyclerview.RxRecyclerView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class HomeSearchActivity extends BaseActionbarActivity
        implements SortDialog.OnSortSelectedListener,
        FilterDialog.OnFilterApplyListener,
        HomeSearchAdapter.HomeSearchCallback {


    /**
     * Bound in onCreate by ButterKnife.bind; also the anchor view for the error and compose-result
     * Snackbars.
     */
    @BindView(R.id.search_results)
    RecyclerView mResultsList;

    /**
     * Kept as a field so isNearEnd can read visible positions and counts.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Wraps adapter to add a loading row, and it is the adapter the RecyclerView holds, so dataset
     * notifications after clearing go through it.
     */
    LoadingWrapperAdapter loadMoreAdapter;
    /**
     * Holds the loaded results; its data count is the paging offset sent with each request.
     */
    HomeSearchAdapter adapter;

    /**
     * True from the start of performSearch until a response or an error is handled; while true,
     * scrolling loads nothing.
     */
    private boolean searching = false;
    /**
     * Set by showResults when the total is reached, and by resetSearchState after an error or a
     * dropped response; once true, scrolling loads nothing until a later successful response
     * recomputes it.
     */
    private boolean endReached = false;
    /**
     * Trimmed text from the search box; sent with every request, to bulk compose and into applied
     * filters.
     */
    private String query = "";
    /**
     * Labels shown by SortDialog; onSortSelected interprets the chosen position against this list.
     */
    private List<String> sortOptions;
    /**
     * Sort key sent with each request; onCreate starts it at name ascending to match sortPosition
     * 0.
     */
    private String sortOrder = "";
    private int sortPosition = 0;
    private boolean candidatesFilterActive = false;
    /**
     * Incremented by each performSearch; a response is shown only if the value it captured is
     * still current.
     */
    private int searchGeneration = 0;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Suffixes appended to the caller's "from" extra to form analytics paths.
     */
    private String searchTrackingPath = ".employeeSearch";
    private String employeeTrackingPath = ".employeeSearch.employee";
    private String candidateTrackingPath = ".employeeSearch.candidate";
    private String messageAllTrackingPath = ".messageAll";
    /**
     * Request code matched in onActivityResult for the bulk compose screen.
     */
    private static int REQUEST_BULK_COMPOSE = 1;

    /**
     * Chosen in onCreate from the "status" extra; decides role filtering and tracking paths.
     */
    EmployeeSearch.PersonType userRole;

    /**
     * The RxBinding text stream emits the current text on subscription, so the screen's first
     * search, with an empty query, comes from here after the 500 ms debounce. Because that value
     * is delivered later on the main thread, onCreate has already created the adapter that
     * onQueryChanged uses. Each 500 ms pause in typing triggers one new search.
     */
    private void bindSearchInput(final EditText query) {
        disposables.add(
                com.jakewharton.rxbinding3.widget.RxTextView.textChanges(query)
                        .debounce(500L, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .map(CharSequence::toString)
                        .subscribe(this::onQueryChanged)
        );
    }

    /**
     * The scroll event is not inspected; paging is allowed only while no request is running and
     * the last response did not mark the end.
     */
    private boolean canLoadMore(final com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent event) {
        return (!this.searching && !this.endReached);
    }

    /**
     * Stops paging and the loading row first, then shows a long Snackbar only when
     * ApiErrorMessages yields text for the error.
     */
    private void showError(Throwable error) {
        resetSearchState();

        final String errMessage = ApiErrorMessages.fromThrowable(error);
        if (errMessage != null) {
            Snackbar.make(mResultsList, errMessage, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Returns all 16 labels, or in candidate mode only entries 0, 1, 10 and 11, so the dialog
     * shows four choices; onSortSelected maps candidate positions 2 and 3 back to 10 and 11. The
     * string array must have at least 16 entries or the indexing throws.
     */
    private List<String> buildSortOptions(boolean isCandidatesFilter) {
        final List<String> sortOptions = new ArrayList<>();
        final String[] options = getResources().getStringArray(R.array.craftsman_sort_options);
        sortOptions.add(options[0]);
        sortOptions.add(options[1]);
        if (!isCandidatesFilter) {
            sortOptions.add(options[2]);
            sortOptions.add(options[3]);
            sortOptions.add(options[4]);
            sortOptions.add(options[5]);
            sortOptions.add(options[6]);
            sortOptions.add(options[7]);
            sortOptions.add(options[8]);
            sortOptions.add(options[9]);
            sortOptions.add(options[10]);
            sortOptions.add(options[11]);
            sortOptions.add(options[12]);
            sortOptions.add(options[13]);
            sortOptions.add(options[14]);
            sortOptions.add(options[15]);

        } else {
            sortOptions.add(options[10]);
            sortOptions.add(options[11]);
        }

        return sortOptions;
    }

    /**
     * Shared end state for an error or a dropped response: loading row off, header shown, and
     * endReached set so scrolling requests no further pages.
     */
    private void resetSearchState() {
        this.searching = false;
        this.loadMoreAdapter.setLoadingDelayed(false);
        this.adapter.setHeaderVisible(true);
        this.endReached = true;
    }

    /**
     * Inflates the custom search view into the action bar and feeds its text to bindSearchInput.
     */
    private void setupSearchBar() {
        final View customNav = getLayoutInflater().inflate(R.layout.search_action_bar, getToolbar(), false);
        final EditText query = customNav.findViewById(R.id.home_search_view);
        final ImageView closeSearch = customNav.findViewById(R.id.iv_close_search);
        query.setImeOptions(EditorInfo.IME_ACTION_DONE);
        query.setInputType(InputType.TYPE_CLASS_TEXT);

        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

            }

            // Shows the close icon as soon as text exists; nothing in this watcher hides it again.
            @Override
            public void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {
                if (charSequence.length() > 0 && closeSearch.getVisibility() == View.GONE) {
                    closeSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(final Editable editable) {

            }
        });
        // A tap on a non-empty box clears it, and the cleared text reaches onQueryChanged through
        // the text stream as an empty search. A tap on an empty box hides the keyboard and the
        // icon.
        closeSearch.setOnClickListener(view -> {
            if (TextUtils.isEmpty(query.getText())){
                AppUtils.hideKeyboard(this);
                closeSearch.setVisibility(View.GONE);
            }else{
                query.setText("");
            }
        });
        bindSearchInput(query);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(customNav);
        }
    }

    /**
     * Items are cleared first because performSearch uses the loaded item count as the offset, so
     * it starts at 0. The stored query is trimmed.
     */
    private void onQueryChanged(final String query) {
        adapter.clearItems();
        this.query = query.trim();
        performSearch(null);
    }

    /**
     * Replaces the sort labels in place, so the list object stays the same. It leaves sortOrder
     * and sortPosition unchanged and does not rerun the search.
     */
    @Override
    public void onBadgeFilterChanged(boolean isCandidatesFilterActive) {
        candidatesFilterActive = isCandidatesFilterActive;
        sortOptions.clear();
        sortOptions.addAll(buildSortOptions(isCandidatesFilterActive));
    }


    /**
     * Opens bulk compose with the current trimmed query and the recipient total; its reply is read
     * in onActivityResult.
     */
    @Override
    public void onViewAllClick(int recipientsCount) {
        AnalyticsTracker.instance.trackAction(messageAllTrackingPath);
        final Intent startCompose = new Intent(HomeSearchActivity.this, BulkComposeActivity.class);
        startCompose.putExtra("total_recipients_count_key", recipientsCount);
        startCompose.putExtra("query_key",query);
        startActivityForResult(startCompose, REQUEST_BULK_COMPOSE);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply from bulk compose is handled, and it must carry the status text
        // that the Snackbar shows.
        if (requestCode == REQUEST_BULK_COMPOSE && resultCode == RESULT_OK) {
            final String message = data.getStringExtra("response_status_key");
            Snackbar.make(mResultsList, message, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search);
        ButterKnife.bind(this);
        // The search box lives in the action bar, so the screen refuses to start without one.
        if (getSupportActionBar() == null) {
            throw new RuntimeException("HomeSearchActivity needs ActionBar");
        }
        AnalyticsTracker.instance.trackNavigation(getIntent().getStringExtra("from") + searchTrackingPath);
        // The "status" extra must be present, since requireNonNull throws otherwise; "EMPLOYEE"
        // selects employees and any other value selects candidates.
        if (Objects.requireNonNull(getIntent().getStringExtra("status")).equals("EMPLOYEE")) {
            userRole = EmployeeSearch.PersonType.Employee;
            AnalyticsTracker.instance.trackNavigation(Objects.requireNonNull(getIntent().getStringExtra("from")) + employeeTrackingPath);
        } else {
            userRole = EmployeeSearch.PersonType.Candidate;
            AnalyticsTracker.instance.trackNavigation(Objects.requireNonNull(getIntent().getStringExtra("from")) + candidateTrackingPath);
        }
        // A fresh filter is stored app-wide; performSearch reads it back to build each request,
        // and onFilterApplied replaces it. Role types are limited to the chosen role only outside
        // the admin home.
        final EmployeeSearch employeeSearch = new EmployeeSearch();
        if (!PermissionHandler.Companion.getInstance().isAdminHome()) {
            employeeSearch.setRoleTypes(LiveDataUtilsKt.createLiveDataItems(userRole.equals(EmployeeSearch.PersonType.Employee)));
        }
        ApacheApp.getInstance().setAppHelper(employeeSearch);
        sortOrder = getString(R.string.name_asc);
        setupSearchBar();
        adapter = new HomeSearchAdapter(this, this);
        layoutManager = new LinearLayoutManager(this);
        mResultsList.setLayoutManager(layoutManager);

        loadMoreAdapter = new LoadingWrapperAdapter(adapter);
        mResultsList.setAdapter(loadMoreAdapter);
        // Set up listener to detect when we need to load more items
        disposables.add(RxRecyclerView.scrollEvents(mResultsList)
                .filter((Predicate<com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent>) this::canLoadMore)
                .filter((Predicate<com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent>) this::isNearEnd)
                .subscribe(this::performSearch)
        );
        // Starts with the full 16-entry list because the candidate filter begins off.
        sortOptions = buildSortOptions(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Disposes the debounced text and scroll subscriptions held in disposables.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity and then falls through to the superclass result; the other
        // three items open dialogs and return true.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_legend:
                CraftsmenInfoDialog.newInstance().show(getSupportFragmentManager(), "Info");
                return true;
            case R.id.action_filter:
                // The filter dialog gets the raw "status" extra and the user service, and reports
                // back through onFilterApplied.
                FilterDialog filterDialog = FilterDialog.newInstance(getIntent().getStringExtra("status"));
                filterDialog.setRepository(getUserService());
                filterDialog.setListener(this);
                filterDialog.show(getSupportFragmentManager(), "Filter");
                return true;
            case R.id.action_sort:
                // The dialog receives the current label list and the selected position; the user's
                // choice arrives in onSortSelected.
                final SortDialog sortDialog = SortDialog.newInstance();
                sortDialog.show(getSupportFragmentManager(), "Sort");
                sortDialog.setOnSortSelectedListener(this);
                sortDialog.setSortOptions(sortOptions, sortPosition);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The event is ignored: it is null when called after a query, sort or filter change, and a
     * scroll event when paging.
     */
    private void performSearch(final com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent event) {

        this.searching = true;
        // Captured before the request so the response can tell whether a newer search started
        // meanwhile.
        final int generation = ++this.searchGeneration;
        this.loadMoreAdapter.setLoadingDelayed(true);
        // The header is hidden while the first page loads and stays shown when a further page is
        // added.
        this.adapter.setHeaderVisible(adapter.getDataCount() != 0);
        // The offset is the loaded count: with 40 items loaded the next page starts at 40, and
        // after clearItems it starts at 0.
        final WorkerSearchFilter request = ApacheApp.getInstance().getAppHelper()
                .execSearchRequest(this.query, adapter.getDataCount(),
                  AppConfig.instance.getDefaultPageSize(),this.sortOrder);
        getUserService().searchExecutive(request).subscribe(response -> {
                    // A newer query, sort or filter may have replaced this one while the request
                    // ran. Stale results are dropped and paging stays off.
                    if (generation == this.searchGeneration) {
                        timber.log.Timber.d("Query is same, populating");
                        this.showResults(response);
                    } else {
                        this.resetSearchState();
                        timber.log.Timber.d("Query has been updated, ignoring results");
                    }
                },
                error -> this.showError(error));
    }

    /**
     * Despite the local names, the check adds the first visible position to the visible child
     * count and compares the sum with the total item count. For example, first visible 12, 8
     * children and 20 items gives 20 >= 20, so the next page loads.
     */
    private Boolean isNearEnd(final com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent event) {
        final int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
        final int visibleItemCount = layoutManager.getItemCount();
        return pastVisibleItems + layoutManager.getChildCount() >= visibleItemCount;
    }


    /**
     * Clears searching and the loading row, shows the header and appends the page before deciding
     * whether paging continues.
     */
    private void showResults(final ExecSearchResponse response) {
        this.searching = false;
        this.loadMoreAdapter.setLoadingDelayed(false);
        this.adapter.setHeaderVisible(true);
        this.adapter.addItems(response.getResultList());
        this.adapter.setResultCount(response.getResultCount());
        // Paging ends only when the reported total equals the adapter's item count minus one: a
        // total of 45 with 46 items sets endReached, while 45 with 41 items keeps it false.
        this.endReached = (response.getResultCount() == this.adapter.getItemCount() - 1);
    }

    /**
     * The position indexes the full 16-entry sort list; with the candidate filter active, positions
     * 2 and 3 map to entries 10 and 11. Indexes outside 0–15 fall back to name ascending.
     */
    @Override
    public void onSortSelected(final int position, final SortDialog dialog) {
        this.sortPosition = position;
        final int option = (candidatesFilterActive && position >= 2) ? position + 8 : position;
        switch (option) {
            case 0:
            default:
                this.sortOrder = getString(R.string.name_asc);
                break;
            case 1:
                this.sortOrder = getString(R.string.name_desc);
                break;
            case 2:
                this.sortOrder = getString(R.string.wage_asc);
                break;
            case 3:
                this.sortOrder = getString(R.string.wage_desc);
                break;
            case 4:
                this.sortOrder = getString(R.string.apache_experience_asc);
                break;
            case 5:
                this.sortOrder = getString(R.string.apache_experience_desc);
                break;
            case 6:
                this.sortOrder = getString(R.string.craft_experience_asc);
                break;
            case 7:
                this.sortOrder = getString(R.string.craft_experience_desc);
                break;
            case 8:
                this.sortOrder = getString(R.string.industry_experience_asc);
                break;
            case 9:
                this.sortOrder = getString(R.string.industry_experience_desc);
                break;
            case 10:
                this.sortOrder = getString(R.string.oldest_created);
                break;
            case 11:
                this.sortOrder = getString(R.string.most_recent_created);
                break;
            case 12:
                this.sortOrder = getString(R.string.oldest_modified);
                break;
            case 13:
                this.sortOrder = getString(R.string.most_recent_modified);
                break;
            case 14:
                this.sortOrder = getString(R.string.oldest_status_change);
                break;
            case 15:
                this.sortOrder = getString(R.string.most_recent_status_change);
                break;
        }
        // Clearing resets the offset to 0, so the new order loads from its first page.
        adapter.clearItems();
        this.loadMoreAdapter.notifyDataSetChanged();
        dialog.dismiss();
        performSearch(null);
    }

    /**
     * Copies the current query into the new filter before it replaces the app-wide one that
     * performSearch reads; the chosen sortOrder is kept.
     */
    @Override
    public void onFilterApplied(EmployeeSearch employeeSearch) {
        employeeSearch.setQuery(query);
        ApacheApp.getInstance().setAppHelper(employeeSearch);
        adapter.clearItems();
        loadMoreAdapter.notifyDataSetChanged();
        performSearch(null);
    }

    /**
     * Opens the detail screen only when the user may view other profiles; otherwise the tap does
     * nothing. The "from" extra carries the role-specific tracking path.
     */
    @Override
    public void onCraftsmanClick(final Person craftman) {

        final PermissionHandler permission = PermissionHandler.Companion.getInstance();
        if (permission.getCanViewOtherProfiles()) {
            final Intent startDetailIntent = new Intent(HomeSearchActivity.this, CraftsmanDetailActivity.class);
            if (userRole == EmployeeSearch.PersonType.Employee) {
                startDetailIntent.putExtra("from", getIntent().getStringExtra("from") + employeeTrackingPath);
            } else {
                startDetailIntent.putExtra("from", getIntent().getStringExtra("from") + candidateTrackingPath);
            }
            startDetailIntent.putExtra("craftsman_id", craftman.getId());
            startDetailIntent.putExtra("craftsman_name", craftman.getName());
            startActivity(startDetailIntent);
        }
    }
}
