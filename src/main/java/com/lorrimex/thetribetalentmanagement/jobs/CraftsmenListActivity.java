/*
 * Shows a list of crew members for one job, craft, skill level, site or a combination of these,
 * chosen by the "type" intent extra, and lets the user sort the list, switch between badge and
 * experience views, and open a member for details, review or a trophy. Five list types are paged:
 * each request asks the user service for ten rows after those already shown, sorted on the server
 * by the selected option's field, and further pages are requested from RecyclerView scroll events.
 * The two combined types (jobCraftSkillLevel and siteCraftSkillLevel) fetch one unpaged summary
 * with averages and are sorted on the device with the option's comparator. mCraftsmen is handed to
 * CraftsmenAdapter and is the list that loads append to and sorts reorder, while mSortSubject
 * carries the spinner position to both reloading and local sorting. onCreate must read the intent
 * extras before the spinner is built, because both the sort options and the load path depend on
 * the list type.
 */
package com.lorrimex.thetribetalentmanagement.jobs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;
import com.lorrimex.thetribetalentmanagement.dashboard.reviews.mycraftsmen.ReviewActivity;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.profile.RecyclerItemClickListener;
import com.lorrimex.thetribetalentmanagement.profile.trophy.AddTrophyDialog;
import com.lorrimex.thetribetalentmanagement.utilities.AppHelper;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.google.android.material.snackbar.Snackbar;

import app.model.CraftsmanList;
import app.model.Craftsman;
import app.model.CrewMember2;
import app.model.ReviewMode;
import app.model.StaffingSummary;
import app.model.Trophy;
import app.model.request.CraftSiteFilter;
import app.model.request.CraftSortQuery;
import app.model.request.JobSkillFilter;
import app.model.request.JobSortQuery;
import app.model.request.SkillLevelFilter;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CraftsmenListActivity extends BaseActionbarActivity implements
        RecyclerItemClickListener.OnItemClickListener, AddTrophyDialog.TrophyListener {
    /**
     * Server sort field used when the spinner has no valid selection yet; see currentSortOption.
     */
    private static final app.model.enums.SortOrder DEFAULT_SORT = app.model.enums.SortOrder.NameAsc;

    @BindView(R.id.progress_view)
    ProgressBar progressView;

    @BindView(R.id.ll_badge)
    LinearLayout mBadgeLayout;

    @BindView(R.id.ll_exp)
    LinearLayout mExpLayout;

    @BindView(R.id.tv_avg_score)
    TextView mAvgScore;

    @BindView(R.id.tv_time_apache)
    TextView mTimeApache;

    @BindView(R.id.tv_time_industry)
    TextView mTimeIndustryTv;

    @BindView(R.id.tv_time_site)
    TextView mTimeSiteTv;

    @BindView(R.id.tv_exp)
    TextView buttonTextView;

    @BindView(R.id.tv_avg_apache_exp)
    TextView mAvgApacheExp;

    @BindView(R.id.tv_avg_industry_exp)
    TextView mAvgIndustryExpTv;

    @BindView(R.id.tv_avg_site_exp)
    TextView mAvgSiteExpTv;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.craftsmen_list_sort)
    Spinner mSortSpinner;

    AppHelper helper;

    private SortSpinnerAdapter mSortAdapter;

    private ListType mListType;

    private CraftsmenAdapter mAdapter;

    private LinearLayoutManager mLayoutManager;

    /**
     * Appended to the caller's "from" extra to form the analytics navigation names sent by
     * onCreate and onItemClick.
     */
    private String mFromSuffix = ".craftsmenList";

    /**
     * Rows on screen. The same list instance is handed to CraftsmenAdapter, so loaders clear and
     * append here and then notify the adapter rather than passing it a new list.
     */
    private List<CrewMember2> mCraftsmen = new ArrayList<>();

    /**
     * Holds the latest spinner position. Its subscriber reloads or re-sorts, and getValue() is
     * read later by appendCraftsmen and currentSortOption, so the last selection stays available
     * between events.
     */
    private BehaviorSubject<Integer> mSortSubject = BehaviorSubject.create();

    /**
     * The four ids default to -1, meaning the extra was absent; each loader returns without a
     * request while any id it needs is negative.
     */
    private int mJobId = -1;

    private int mSiteId = -1;

    private int mCraftId = -1;

    private int mSkillLevelId = -1;

    /**
     * True while a request is in flight. The scroll pipeline drops events until onPageLoaded,
     * onSummaryLoaded or onLoadError clears it, so a second page request cannot start while one is
     * pending.
     */
    private boolean mLoading = false;

    /**
     * Set after a summary load, and after a page once the rows shown plus those received reach the
     * server's total; scroll events are then ignored.
     */
    private boolean mAllLoaded = false;

    /**
     * Prevents a second scroll subscription from being added each time loadCurrentList runs.
     */
    private boolean mScrollSubscribed = false;

    /**
     * Null means a tap opens the member's details; REVIEW and TROPHY redirect taps in onItemClick.
     */
    private ReviewMode mMode;

    private io.reactivex.disposables.CompositeDisposable mDisposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * time, craft, skillLevel, job and site are paged and server-sorted (see isLoadableType);
     * jobCraftSkillLevel and siteCraftSkillLevel load one summary, are sorted on the device, and
     * are the only types that show the badge and experience panels.
     */
    public enum ListType {
        time,
        craft,
        skillLevel,
        job,
        jobCraftSkillLevel,
        siteCraftSkillLevel,
        site
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_craftsmen_list);
        // Views must be bound before readIntentExtras hides layouts and before the adapter and
        // spinner are wired.
        ButterKnife.bind(this);
        ApacheApp.getInstance().getAppComponent().injectCraftsmenListActivity(this);


        // The up button and title handling below need an action bar, so a layout without one fails
        // at once here.
        if (getSupportActionBar() == null) {
            throw new RuntimeException("ActionBar cannot be null for " + CraftsmenListActivity.class.getCanonicalName());
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        String title = getIntent().getStringExtra("title");
        if(!TextUtils.isEmpty(title)){
            setTitle(title);
        }


        // for displaying list of item in recycler view
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, this));

        // The adapter is created before any load so that appendCraftsmen and sortCraftsmen have a
        // target.
        mAdapter = new CraftsmenAdapter(this, mCraftsmen);
        mRecyclerView.setAdapter(mAdapter);

        // Must run before initSortSpinner and isLoadableType, which both switch on mListType.
        readIntentExtras();

        // add spinner here
        initSortSpinner();

        // Summary types load once here. Paged types get their first load from the spinner
        // selection made in initSortSpinner, whose subscriber calls loadCurrentList(true).
        if (!isLoadableType()) {
            loadCurrentList(true);
        }

        // Starts in badge mode. This needs both mAdapter and mSortAdapter, so it comes after both
        // exist, and it replaces the spinner's options with the non-review set.
        showBadgeMode();

        // Navigation is tracked only when the caller supplied a "from" extra.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("from"))){
            AnalyticsTracker.instance.trackNavigation(getIntent().getStringExtra("from") + mFromSuffix);
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_craftsmen_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the sort subscription and, for paged types, the scroll subscription.
        if (mDisposables != null && !mDisposables.isDisposed()) {
            mDisposables.dispose();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_info) {
            CraftsmenInfoDialog infoDialog = CraftsmenInfoDialog.newInstance();
            infoDialog.show(getSupportFragmentManager(), "Info");

            return true;
        }

        // Up finishes the activity and still passes the item on to the superclass.
        if(item.getItemId() == android.R.id.home){
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private void readIntentExtras() {
        // The "type" extra must be present, because the switch below dereferences it.
        mListType = (CraftsmenListActivity.ListType) getIntent().getSerializableExtra("type");
        mMode = (ReviewMode) getIntent().getSerializableExtra("MODE_KEY");
        switch (mListType) {
            case craft:
                mCraftId = getIntent().getIntExtra("craft_id", -1);
                break;
            case job:
                mJobId = getIntent().getIntExtra("job_id", -1);
                break;
            case skillLevel:
                mSkillLevelId = getIntent().getIntExtra("skill_level_id", -1);
                break;
            case jobCraftSkillLevel:
                mJobId = getIntent().getIntExtra("job_id", -1);
                mCraftId = getIntent().getIntExtra("craft_id", -1);
                mSkillLevelId = getIntent().getIntExtra("skill_level_id", -1);
                break;
            case siteCraftSkillLevel:
                mSiteId = getIntent().getIntExtra("site_id", -1);
                mCraftId = getIntent().getIntExtra("craft_id", -1);
                mSkillLevelId = getIntent().getIntExtra("skill_level_id", -1);
                break;
            case site:
                mSiteId = getIntent().getIntExtra("site_id", -1);
                // For site lists the caller's assigned_craftsmen_count is handed straight back as
                // an OK result, so the caller receives it when this screen finishes.
                Intent result = new Intent();
                result.putExtra("assigned_craftsmen_count", getIntent().getIntExtra("assigned_craftsmen_count", 0));
                setResult(RESULT_OK, result);
            default:
                //nothing to do
        }

        // Only the summary types keep the experience and badge panels.
        if(!supportsBadges(mListType)){
            mExpLayout.setVisibility(View.GONE);
            mBadgeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only for jobCraftSkillLevel and siteCraftSkillLevel, which fall to the default
     * branch.
     */
    private boolean supportsBadges(ListType listType) {
        switch (listType){
            case job:
            case craft:
            case site:
            case skillLevel:
            case time:
                return false;
            default:
                return true;
        }

    }

    /**
     * Initializes sort spinner.  Also listens to selection changes and reloads or re-sorts the list.
     */
    private void initSortSpinner() {
        // Negative positions are filtered out. For paged types a new selection restarts the list
        // from the first page with the new server sort; otherwise the rows already loaded are
        // re-sorted with the selected option's comparator.
        mDisposables.add(mSortSubject.filter((io.reactivex.functions.Predicate<Integer>) integer -> integer >= 0).subscribe(integer -> {
            if (isLoadableType()) {
                loadCurrentList(true);
            } else {
                CraftsmenListActivity.SortOption sortOption = mSortAdapter.getItem(integer);
                if (sortOption == null) {
                    return;
                }

                sortCraftsmen(sortOption.getComparator());
            }
        }));

        // The first options are built in review mode; showBadgeMode replaces them right after.
        mSortAdapter = new CraftsmenListActivity.SortSpinnerAdapter(this, R.layout.layout_spinner, (ArrayList<CraftsmenListActivity.SortOption>) buildSortOptions(true, isSiteListType()));
        mSortSpinner.setAdapter(mSortAdapter);
        mSortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSortSubject.onNext(Integer.valueOf(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //no-op
            }
        });

        // Selects the second-to-last option. Paged types have only the two name options, so this
        // picks index 0, name ascending; a summary list built with review options has four, so it
        // picks index 2, score descending.
        mSortSpinner.setSelection(mSortAdapter.getCount() - 2);
    }

    /**
     * Spinner adapter for SortOption items: the closed spinner shows each option's label through
     * toString, and the drop-down colors the currently selected row.
     */
    public class SortSpinnerAdapter extends ArrayAdapter<CraftsmenListActivity.SortOption> {
        SortSpinnerAdapter(Context context, int textViewResourceId, ArrayList<CraftsmenListActivity.SortOption> sortFields) {
            super(context, textViewResourceId, sortFields);
        }

        @NonNull
        @Override
        public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
            // A recycled row is reused when the spinner provides one.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.layout_spinner, parent, false);
            }
            TextView sortOptionTv = (TextView) convertView.findViewById(R.id.tv_spinner);
            CraftsmenListActivity.SortOption sortOption = getItem(position);
            if (sortOption != null) {
                sortOptionTv.setText(sortOption.getLabel());
            }

            // Rows are recycled, so both colors are set explicitly; otherwise a reused row could
            // keep the selected color.
            if (position == mSortSpinner.getSelectedItemPosition()) {
                sortOptionTv.setTextColor(ContextCompat.getColor(getContext(), R.color.selected_color));
            } else {
                sortOptionTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
            }

            return convertView;
        }
    }

    @OnClick(R.id.tv_exp)
    public void onClickToggle(View view) {
        // The button's label is the mode flag: after showExpMode it reads exp, so a tap switches
        // to badges, and the other way round.
        if (isExpMode()) {
            showBadgeMode();
        } else {
            showExpMode();
        }
    }

    /**
     * Reads the mode from the button label rather than from a field, so the label is the only mode
     * state.
     */
    private boolean isExpMode() {
        return buttonTextView.getText().equals(getString(R.string.exp));
    }

    private boolean isSiteListType() {
        return mListType == ListType.site;
    }

    /**
     * While the button reads exp, summary types show the badge panel, rows are re-sorted by review
     * score highest first, and the spinner gets the score options. The spinner's selected position
     * is not reset, so the same index now points into the new option list.
     */
    private void showExpMode() {
        buttonTextView.setText(R.string.exp);
        if(supportsBadges(mListType)){
            mExpLayout.setVisibility(View.GONE);
            mBadgeLayout.setVisibility(View.VISIBLE);
        }
        sortCraftsmen(new ReviewScoreComparator(SortOrder.DESCENDING));
        mSortAdapter.clear();
        mSortAdapter.addAll(buildSortOptions(true, isSiteListType()));
        mAdapter.setBadgeMode(false);
    }

    /**
     * Opposite of showExpMode: summary types show the experience panel, rows are re-sorted by
     * hourly rate highest first, and the spinner is rebuilt with wage and tenure options instead
     * of score options.
     */
    private void showBadgeMode() {
        buttonTextView.setText(R.string.badges);
        if(supportsBadges(mListType)){
            mBadgeLayout.setVisibility(View.GONE);
            mExpLayout.setVisibility(View.VISIBLE);
        }
        sortCraftsmen(new HourlyRateComparator(SortOrder.DESCENDING));
        mSortAdapter.clear();
        mSortAdapter.addAll(buildSortOptions(false, isSiteListType()));
        mAdapter.setBadgeMode(true);
    }

    /**
     * Name options always come first, at positions 0 and 1, and paged types stop there. Other
     * types add either the two score options (review mode) or eight wage and tenure options, so a
     * summary list has 4 or 10 entries. Labels are read by index from craftsman_sort_options,
     * which must hold at least 12 entries.
     */
    private List<CraftsmenListActivity.SortOption> buildSortOptions(boolean reviewMode, boolean isSiteList) {
        List<CraftsmenListActivity.SortOption> sortOptions = new ArrayList<>();

        String[] sortLabels = getResources().getStringArray(R.array.craftsman_sort_options);
        // The SortOrder given to each comparator is the direction type; it is separate from
        // app.model.enums.SortOrder, the field sent to the server.
        sortOptions.add(new CraftsmenListActivity.SortOption(sortLabels[0], app.model.enums.SortOrder.NameAsc, new NameComparator(SortOrder.ASCENDING)));
        sortOptions.add(new CraftsmenListActivity.SortOption(sortLabels[1], app.model.enums.SortOrder.NameDesc, new NameComparator(SortOrder.DESCENDING)));

        if (isLoadableType()) {
            return sortOptions;
        }


        if (reviewMode) {
            sortOptions.add(new CraftsmenListActivity.SortOption(sortLabels[10], app.model.enums.SortOrder.ScoreDesc, new ReviewScoreComparator(SortOrder.DESCENDING)));
            sortOptions.add(new CraftsmenListActivity.SortOption(sortLabels[11], app.model.enums.SortOrder.ScoreAsc, new ReviewScoreComparator(SortOrder.ASCENDING)));
        } else if(isSiteList) {
            // site lists only offer the name options
        } else {
            sortOptions.add(new CraftsmenListActivity.SortOption(sortLabels[2], app.model.enums.SortOrder.WageDesc, new HourlyRateComparator(SortOrder.DESCENDING)));
            sortOptions.add(new CraftsmenListActivity.SortOption(sortLabels[3], app.model.enums.SortOrder.WageAsc, new HourlyRateComparator(SortOrder.ASCENDING)));

            sortOptions.add(new CraftsmenListActivity.SortOption(sortLabels[4], app.model.enums.SortOrder.ApacheDesc, new MonthsAtCompanyComparator(SortOrder.DESCENDING)));
            sortOptions.add(new CraftsmenListActivity.SortOption(sortLabels[5], app.model.enums.SortOrder.ApacheDesc, new MonthsAtCompanyComparator(SortOrder.ASCENDING)));

            sortOptions.add(new CraftsmenListActivity.SortOption(sortLabels[6], app.model.enums.SortOrder.CraftDesc, new MonthsAtPrimarySkillComparator(SortOrder.DESCENDING)));
            sortOptions.add(new CraftsmenListActivity.SortOption(sortLabels[7], app.model.enums.SortOrder.CraftAsc, new MonthsAtPrimarySkillComparator(SortOrder.ASCENDING)));

            sortOptions.add(new CraftsmenListActivity.SortOption(sortLabels[8], app.model.enums.SortOrder.SiteDesc, new MonthsAtSiteComparator(SortOrder.DESCENDING)));
            sortOptions.add(new CraftsmenListActivity.SortOption(sortLabels[9], app.model.enums.SortOrder.SiteAsc, new MonthsAtSiteComparator(SortOrder.ASCENDING)));
        }

        return sortOptions;
    }

    /**
     * Paged lists keep the server's order, so only summary lists are sorted here; the adapter is
     * refreshed in either case.
     */
    private void sortCraftsmen(Comparator<CrewMember2> comparator) {
        if (!isLoadableType()) {
            Collections.sort(mCraftsmen, comparator);
        }
        mAdapter.setCraftsmen(mCraftsmen);
        mAdapter.notifyDataSetChanged();
    }

    private void setLoading(boolean loading) {
        mLoading = loading;
        progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * After appending, summary lists are re-sorted with the current spinner option so that new
     * rows land in the selected order; paged rows keep the order the server sent.
     */
    private void appendCraftsmen(List<CrewMember2> craftsmen) {
        mCraftsmen.addAll(craftsmen);
        mAdapter.notifyDataSetChanged();
        if (!isLoadableType()) {
            CraftsmenListActivity.SortOption sortOption = mSortAdapter.getItem(mSortSubject.getValue());
            if (sortOption != null) {
                sortCraftsmen(sortOption.getComparator());
            }
        }
    }

    /**
     * Paged types: rows arrive in pages of ten, ordered by the server, and more are requested on
     * scroll.
     */
    private boolean isLoadableType() {
        switch (mListType) {
            case time:
            case craft:
            case skillLevel:
            case job:
            case site:
                return true;
            default:
                return false;
        }
    }

    /**
     * Turns the spinner position into the server's sort field. Before any selection, or with a
     * position outside the current options, it falls back to DEFAULT_SORT.
     */
    private app.model.enums.SortOrder currentSortOption() {
        Integer sortPos = mSortSubject.getValue();
        if (sortPos == null || sortPos < 0 || sortPos >= mSortAdapter.getCount()) {
            return DEFAULT_SORT;
        }
        CraftsmenListActivity.SortOption sortOption = mSortAdapter.getItem(sortPos);
        if (sortOption == null) {
            return DEFAULT_SORT;
        }
        return sortOption.getSortField();
    }

    private boolean isNotLoading(com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent scrollEvent) {
        return !mLoading;
    }

    /**
     * True when the visible rows reach the end of the loaded ones: for example, first visible 5
     * plus 6 attached children gives 11, which is at least the 11 items loaded.
     */
    private boolean isNearEnd(com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent scrollEvent) {
        int firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition();
        int totalItemCount = mLayoutManager.getItemCount();
        return firstVisiblePosition + mLayoutManager.getChildCount() >= totalItemCount;
    }

    private boolean allowsLoadMore(com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent scrollEvent) {
        return !mAllLoaded;
    }

    private void onSummaryLoaded(StaffingSummary summary) {
        setLoading(false);
        // Summary results are not paged.
        mAllLoaded = true;
        // The averages are shown before the rows are appended, and appending also re-sorts the
        // rows with the current option.
        showSummaryAverages(summary);
        appendCraftsmen(summary.getCraftsmen());
    }

    private void onPageLoaded(CraftsmanList response) {
        setLoading(false);
        // Uses the row count from before this page is appended. With 10 shown, 10 received and a
        // total of 25, 20 < 25 keeps paging; the next 5 give 25 ≥ 25 and stop it. Reading the
        // count after appendCraftsmen would count the new rows twice.
        mAllLoaded = (mLayoutManager.getItemCount() + response.getCraftsmen().size() >= response.getTotalCount());
        appendCraftsmen(response.getCraftsmen());
    }

    /**
     * Loads list based on configuration.
     */
    private void loadCurrentList(boolean resetCraftsmen) {
        // resetCraftsmen is true for a first load or a sort change and false for a
        // scroll-triggered next page. The time type issues no request.
        switch (mListType) {
            case time:
                break;
            case craft:
                loadCraftList(resetCraftsmen);
                break;
            case skillLevel:
                loadSkillLevelList(resetCraftsmen);
                break;
            case job:
                loadJobList(resetCraftsmen);
                break;
            case jobCraftSkillLevel:
                loadJobCraftSkillLevelList(resetCraftsmen);
                break;
            case siteCraftSkillLevel:
                loadSiteCraftSkillLevelList(resetCraftsmen);
                break;
            case site:
                loadSiteList(resetCraftsmen);
                break;
        }
        if (isLoadableType() && !mScrollSubscribed) {
            mScrollSubscribed = true;
            // Only paged types listen for scroll, once. An event requests the next page, without
            // clearing, only when no request is in flight, the end is visible and more rows
            // remain.
            mDisposables.add(com.jakewharton.rxbinding3.recyclerview.RxRecyclerView.scrollEvents(mRecyclerView)
                    .filter((io.reactivex.functions.Predicate<com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent>) this::isNotLoading)
                    .filter((io.reactivex.functions.Predicate<com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent>) this::isNearEnd)
                    .filter((io.reactivex.functions.Predicate<com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent>) this::allowsLoadMore)
                    .subscribe(this::reloadCurrentList));
        }
    }

    /**
     * The scroll event carries nothing that is needed here; the next page is fetched without
     * clearing the rows.
     */
    private void reloadCurrentList(com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent event) {
        loadCurrentList(false);
    }

    /**
     * Clears the loading flag so that a later scroll can retry; rows already shown are kept.
     */
    private void onLoadError(Throwable error) {
        setLoading(false);
        Snackbar.make(mRecyclerView, R.string.loading_craftsmen_failed, Snackbar.LENGTH_LONG).show();
    }

    @SuppressLint("CheckResult")
    private void loadJobCraftSkillLevelList(boolean resetCraftsmen) {
        // All three ids are required; if any is missing, nothing is requested and the loading flag
        // stays off.
        if (mJobId < 0 || mCraftId < 0 || mSkillLevelId < 0) {
            return;
        }
        // The summary replaces the list only on reset; otherwise its rows are appended to those
        // already shown.
        if (resetCraftsmen) {
            mCraftsmen.clear();
        }

        JobSkillFilter jobSkillFilter = new JobSkillFilter();
        jobSkillFilter.setJobId(mJobId);
        jobSkillFilter.setCraftId(mCraftId);
        jobSkillFilter.setSkillLevelId(mSkillLevelId);
        // The server sort is sent even though summary rows are then re-sorted on the device by
        // appendCraftsmen.
        jobSkillFilter.setSortBy(currentSortOption());

        setLoading(true);
        // The result goes to onSummaryLoaded, which marks the list as fully loaded.
        getUserService().getCrewMixByJobCraftLevel(jobSkillFilter)
                .subscribe(this::onSummaryLoaded, this::onLoadError);
    }

    /**
     * Loads craftsmen in site, craft, and skill level.
     */
    @SuppressLint("CheckResult")
    private void loadSiteCraftSkillLevelList(boolean resetCraftsmen) {
        // Site, craft and skill level ids are all required; otherwise no request is made.
        if (mSiteId < 0 || mCraftId < 0 || mSkillLevelId < 0) {
            return;
        }

        if (resetCraftsmen) {
            mCraftsmen.clear();
        }
        CraftSiteFilter craftSiteFilter = new CraftSiteFilter();
        craftSiteFilter.setSiteId(mSiteId);
        craftSiteFilter.setCraftId(mCraftId);
        craftSiteFilter.setSkillLevelId(mSkillLevelId);
        craftSiteFilter.setSortBy(currentSortOption());

        setLoading(true);
        getUserService().getCrewMixBySiteCraftLevel(craftSiteFilter)
                .subscribe(this::onSummaryLoaded, this::onLoadError);
    }

    /**
     * Loads skill level list
     */
    @SuppressLint("CheckResult")
    private void loadSkillLevelList(boolean resetCraftsmen) {
        if (mSkillLevelId < 0) {
            return;
        }
        if(resetCraftsmen){
            mCraftsmen.clear();
        }
        SkillLevelFilter skillLevelFilter = new SkillLevelFilter();
        // Skip is the adapter's current row count, read after any reset, so each page starts where
        // the shown rows end; take is the fixed page size of ten.
        skillLevelFilter.setSkip(mLayoutManager.getItemCount());
        skillLevelFilter.setTake(10);
        skillLevelFilter.setSkillLevelId(mSkillLevelId);
        skillLevelFilter.setSortBy(currentSortOption());

        setLoading(true);
        getUserService().getCrewMixBySkillLevel(skillLevelFilter)
                .subscribe(this::onPageLoaded, this::onLoadError);
    }

    /**
     * Loads craft list
     */
    @SuppressLint("CheckResult")
    private void loadCraftList(boolean resetCraftsmen) {
        if (mCraftId < 0) {
            return;
        }
        if(resetCraftsmen){
            mCraftsmen.clear();
        }
        CraftSortQuery query = new CraftSortQuery();
        query.setCraftId(mCraftId);
        // Same paging as the other paged loaders: skip the rows already shown and take ten.
        query.setSkip(mLayoutManager.getItemCount());
        query.setTake(10);
        query.setSortBy(currentSortOption());

        setLoading(true);
        getUserService().getCrewMixByCraftId(query)
                .subscribe(this::onPageLoaded, this::onLoadError);

    }

    /**
     * Loads job
     */
    @SuppressLint("CheckResult")
    private void loadJobList(boolean resetCraftsmen) {
        if (mJobId < 0) {
            return;
        }
        if(resetCraftsmen){
            mCraftsmen.clear();
        }
        JobSortQuery query = new JobSortQuery();
        // Same paging as the other paged loaders: skip the rows already shown and take ten.
        query.setSkip(mLayoutManager.getItemCount());
        query.setTake(10);
        query.setJobId(mJobId);
        query.setSortBy(currentSortOption());

        setLoading(true);
        getUserService().getCrewMixByJob(query)
                .subscribe(this::onPageLoaded, this::onLoadError);
    }

    /**
     * Loads site
     */
    @SuppressLint("CheckResult")
    private void loadSiteList(boolean resetCraftsmen) {
        if (mSiteId < 0) {
            return;
        }
        if(resetCraftsmen){
            mCraftsmen.clear();
        }
        setLoading(true);
        // Site members use the same skip and take paging as the other paged types, passed here as
        // arguments instead of a query object.
        getUserService().getSiteAssignedMembers(mSiteId, mLayoutManager.getItemCount(), 10, currentSortOption())
                .subscribe(this::onPageLoaded, this::onLoadError);
    }

    /**
     * Shows the summary's average experience values and average score.
     *
     * @param summary collated data
     */
    private void showSummaryAverages(StaffingSummary summary) {
        // Months at Site
        float monthsAtSiteResult = (float) summary.getAverageApacheSiteExp();
        // Each average is converted to float and passed through AppUtils.roundToDecimals with 2
        // before display, and the unit label next to it is set to the months string.
        mTimeSiteTv.setText(R.string.mos);
        monthsAtSiteResult = AppUtils.roundToDecimals(monthsAtSiteResult, 2);
        mAvgSiteExpTv.setText(String.valueOf(monthsAtSiteResult));

        // Months at Apache
        float monthsAtApacheResult = (float) summary.getAverageApacheExp();
        mTimeApache.setText(R.string.mos);
        monthsAtApacheResult = AppUtils.roundToDecimals(monthsAtApacheResult, 2);
        mAvgApacheExp.setText(String.valueOf(monthsAtApacheResult));

        // Months at Industry
        float monthsAtIndustryResult = (float) summary.getAverageIndustryExp();
        mTimeIndustryTv.setText(R.string.mos);
        monthsAtIndustryResult = AppUtils.roundToDecimals(monthsAtIndustryResult, 2);
        mAvgIndustryExpTv.setText(String.valueOf(monthsAtIndustryResult));

        // Average Score
        final float scoreReviewResult = AppUtils.roundToDecimals((float)summary.getAverageScore(), 2);
        mAvgScore.setText(String.valueOf(scoreReviewResult));

    }

    @Override
    public void onItemClick(View view, int position) {
        // The clicked member is taken from the row view's tag, not looked up by position.
        CrewMember2 clickedCraftsmen = (CrewMember2) view.getTag();

        // last list entry with the same Apache id
        CrewMember2 listedCraftsman = null;
        // Every entry is checked and later matches overwrite earlier ones, so if Apache ids
        // repeat, the last entry wins; the ids are compared ignoring case.
        for(int i =0 ; i < mCraftsmen.size() ; i++) {
            if (clickedCraftsmen.getApacheId().equalsIgnoreCase(mCraftsmen.get(i).getApacheId())) {
                listedCraftsman = mCraftsmen.get(i);
            }
        }
        // Stays null when no listed entry matches, and that null is then passed on to the detail,
        // review or trophy target.
        Craftsman craftsmenDetail1 = null;
        if (listedCraftsman != null) {
            craftsmenDetail1 = new Craftsman(listedCraftsman);
        }
        // Without a mode, details open only if the user may view other profiles; otherwise the tap
        // does nothing.
        if(mMode == null) {
            //Click to show details
            if (PermissionHandler.getInstance().getCanViewOtherProfiles()) {
                Intent i = new Intent(this, CraftsmanDetailActivity.class);
                i.putExtra("craftsman_id", clickedCraftsmen.getId());
                i.putExtra("craftsman_name", clickedCraftsmen.getName());
                i.putExtra("craftsman_apache_id", clickedCraftsmen.getApacheId());
                i.putExtra("craftsman_review", craftsmenDetail1);
                i.putExtra("from", getIntent().getStringExtra("from") + mFromSuffix);
                startActivity(i);
            }
        } else {
            switch (mMode){
                case REVIEW:
                    Intent i = new Intent(this, ReviewActivity.class);
                    i.putExtra("key_craftsmen_detail", craftsmenDetail1);
                    i.putExtra("from", ReviewActivity.craftsmanSuffix);
                    AnalyticsTracker.instance.trackNavigation(getIntent().getStringExtra("from") + mFromSuffix + ReviewActivity.reviewSuffix);
                    startActivity(i);
                    break;
                case TROPHY:
                    // Trophy mode opens the add-trophy dialog for the built Craftsman, using this
                    // activity's user service.
                    AddTrophyDialog dialog = AddTrophyDialog.newInstance(null);
                    dialog.setUserService(getUserService());
                    dialog.setRecipient(craftsmenDetail1);
                    dialog.setShareText(AddTrophyDialog.TROPHY_TYPE + AddTrophyDialog.CRAFTSMAN_TYPE);
                    AnalyticsTracker.instance.trackNavigation(getIntent().getStringExtra("from") + mFromSuffix + AddTrophyDialog.TROPHY_TYPE);
                    dialog.show(getSupportFragmentManager(), "AddTrophy");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Long presses are ignored.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onTrophyResult(Trophy trophy, Throwable throwable) {
        // A null throwable means the trophy was saved.
        if(throwable == null) {
            Snackbar.make(mRecyclerView, R.string.trophy_save_success, Snackbar.LENGTH_LONG).show();
        } else {
            Snackbar.make(mRecyclerView, R.string.trophy_save_error, Snackbar.LENGTH_LONG).show();
        }
    }

    // #### Sort Option Class  ##///
    public static class SortOption {

        /**
         * Text shown in the spinner; it is also returned by toString, which ArrayAdapter uses for
         * the closed spinner.
         */
        String label;
        /**
         * Field sent to the server for paged loads; the comparator is used only when summary lists
         * are sorted on the device.
         */
        app.model.enums.SortOrder sortField;
        Comparator<CrewMember2> comparator;

        SortOption(String label, app.model.enums.SortOrder sortField, Comparator<CrewMember2> comparator) {
            this.label = label;
            this.sortField = sortField;
            this.comparator = comparator;
        }

        public Comparator<CrewMember2> getComparator() {
            return comparator;
        }

        public app.model.enums.SortOrder getSortField() {
            return sortField;
        }

        public String getLabel() {
            return label;
        }

        @Override
        public String toString() {
            return label;
        }
    }
}
