/*
 * Drives a crew sign-in screen that shows the crew roster or member search results in one
 * RecyclerView, displays sync status and crew counts, and opens dialogs and activities for
 * scanning, shift confirmation, sign-out and error resolution. The fragment is the passive view
 * for a CrewDetailPresenter. The presenter is created in onCreateView, the adapters in
 * onActivityCreated, and the presenter then calls back through the CrewDetailView methods to
 * update widgets. A CountDownTimer running between onResume and onPause, bus events and the sync
 * icon all lead to presenter.refreshDate(). The search box feeds debounced queries back to the
 * presenter.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.crew.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;
import com.lorrimex.thetribetalentmanagement.BaseFragment;
import com.lorrimex.thetribetalentmanagement.NotificationConstants;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.dummy.DummyItem;
import com.lorrimex.thetribetalentmanagement.timetracker.DatePickerDialog;
import com.lorrimex.thetribetalentmanagement.timetracker.ErrorResolvingActivity;
import com.lorrimex.thetribetalentmanagement.timetracker.IndividualOptionsStatusActivity;
import com.lorrimex.thetribetalentmanagement.timetracker.SignOutDialog;
import com.lorrimex.thetribetalentmanagement.timetracker.SyncErrorDialog;
import com.lorrimex.thetribetalentmanagement.timetracker.crew.shift.ConfirmShiftActivity;
import com.lorrimex.thetribetalentmanagement.ui.widget.ConfirmationDialog;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.lorrimex.thetribetalentmanagement.utilities.LoadingWrapperAdapter;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import androidx.core.view.MenuItemCompat;

import app.model.TimeEntry;
import app.model.Shift;
import app.model.CrewMember2;
import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent;
import com.jakewharton.rxbinding3.recyclerview.RxRecyclerView;
import com.jakewharton.rxbinding3.appcompat.RxSearchView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.site.crewdata.TimesheetResponse;

import timber.log.Timber;
import io.reactivex.android.schedulers.AndroidSchedulers;
/**
 * Implements the listeners of the sign-out and sync-error dialogs so those dialogs can call back
 * into this fragment. Most view callbacks touch crewAdapter or searchAdapter, so they must not run
 * before onActivityCreated has built both adapters.
 */
public class CrewSignInFragment extends BaseFragment implements CrewDetailView, SignOutDialog.SignOutListener,
        SyncErrorDialog.SyncErrorListener {

    private SearchView searchView;
    @BindView(android.R.id.progress)
    View mProgress;
    @BindView(android.R.id.empty)
    TextView mEmpty;
    @BindView(R.id.rv_crew_list)
    RecyclerView mCrewListRv;
    @BindView(R.id.fab_scan)
    View mScanButton;
    @BindView(R.id.tv_last_synced_time)
    TextView mLastSyncedTimeTv;
    @BindView(R.id.tv_last_synced_label)
    TextView mSyncLabel;
    @BindView(R.id.tv_selected_day)
    TextView mSelectedDayTv;
    @BindView(R.id.crew_sign_in_header)
    View mCrewSignInHeader;
    @BindView(R.id.rl_errors_container)
    View mErrorsContainer;
    @BindView(R.id.rl_last_sync_container)
    View mLastSyncContainer;
    @BindView(R.id.iv_sync)
    ImageView mSyncIv;
    @BindView(R.id.tv_errors)
    TextView mErrorsTv;
    @BindView(R.id.crew_count)
    TextView mCrewCount;
    @BindView(R.id.tv_shift_time)
    TextView mShiftTimeTv;
    @BindView(R.id.crew_signed_in_header)
    TextView mCrewSignedIn;


    /**
     * Shared by the scroll filter and the RecyclerView; set in onActivityCreated.
     */
    private LinearLayoutManager layoutManager;
    private CrewDetailPresenter presenter;
    private CrewCraftsmenAdapter crewAdapter;
    private CrewSearchListAdapter searchAdapter;
    /**
     * Wraps searchAdapter and is registered as its loading listener; the list shows it only after
     * showErrorBanner.
     */
    private LoadingWrapperAdapter wrappedAdapter;

    /**
     * Kept from onCreateOptionsMenu so updateDrawerIcon can reach the drawer item later; stays
     * null until the menu exists.
     */
    private Menu optionsMenu;
    /**
     * Together with totalCount, builds the "signed / total" text; showSearch and
     * showCraftsmanError change it by one between full recounts.
     */
    private int signedInCount = 0;

    private int totalCount = 0;
    private String crewCountText = "0/0";
    private String specialStatusSuffix = ".specialStatus";

    /**
     * Holds the scroll and search-query subscriptions; disposed in onDestroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Lets a scroll event through only when the list's adapter is searchAdapter itself, no page is
     * loading, and the end has not been reached, so a page is never requested twice at once or
     * after the last one.
     */
    private boolean isAdapterReady(RecyclerViewScrollEvent event) {
        return mCrewListRv.getAdapter() == searchAdapter &&
                !searchAdapter.isLoading() &&
                !searchAdapter.isEndReached();
    }

    /**
     * True once the last visible row reaches the last item. For example, first visible 12, 8
     * visible, 20 items gives 12 + 8 = 20 >= 20, so the next page is requested.
     */
    private boolean isNearListEnd(RecyclerViewScrollEvent event) {
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        return (firstVisibleItem + visibleItemCount) >= totalItemCount;
    }

    /**
     * Dims the button to 0.8 alpha when disabled as well as blocking taps. onCreateView starts it
     * disabled, and only onShiftLoaded enables it.
     */
    private void setScanEnabled(boolean enabled) {
        mScanButton.setEnabled(enabled);
        mScanButton.setAlpha(enabled ? 1.0f : 0.8f);
    }

    /**
     * Returns quietly when the menu or the drawer item is absent, so it is safe to call before the
     * menu is inflated. Picks the variant icon when the presenter reports adjustable items
     * outstanding.
     */
    private void updateDrawerIcon() {
        if (optionsMenu == null) return;

        MenuItem drawerIcon = optionsMenu.findItem (R.id.action_open_drawer);
        if (drawerIcon == null) return;

        if (presenter.hasAdjustableOutstanding()) {
            drawerIcon.setIcon(R.drawable.ic_overflow_adj_actionbar);
        }
        else {
            drawerIcon.setIcon(R.drawable.ic_overflow_actionbar);
        }
    }

    /**
     * Changes only the roster's sort order and redraws it; no member is added here.
     */
    public void addCrewMember(CrewCraftsmenAdapter.SortType type) {
        crewAdapter.setSortType(type);
        crewAdapter.notifyDataSetChanged();
    }

    public void applyFilters(CrewCraftsmenAdapter.AttendanceStatus[] filters) {
        crewAdapter.setStatusFilter(filters);
        crewAdapter.notifyDataSetChanged();
    }

    /**
     * Recounts from the adapter, which replaces any +1/-1 adjustments made by showSearch or
     * showCraftsmanError. With 3 signed in out of 10 rows, the text is "3 / 10".
     */
    public void refreshCrewCount() {
        totalCount = crewAdapter.getItemCount();
        signedInCount = crewAdapter.countSignedInMembers();
        crewCountText = String.valueOf(signedInCount) + " / " + String.valueOf(totalCount);
        mCrewCount.setText(crewCountText);
        mCrewSignedIn.setText(R.string.signedin);
    }

    @Override
    public void setLoading(boolean loading) {
        // Shows the empty-state view while loading is true and hides it otherwise.
        mEmpty.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEditable(boolean editable) {
        mScanButton.setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTimeVisible(boolean timeVisible) {
        // Passes the same flag to both adapters so roster and search rows agree on showing hours.
        crewAdapter.setShowHours(timeVisible);
        searchAdapter.setShowTimeEnabled(timeVisible);
    }

    /**
     * Starts the individual status screen with the member's details as extras and logs navigation.
     * The analytics key is the fragment's "from" argument plus ".specialStatus", e.g. "crew"
     * becomes "crew.specialStatus". A missing "from" yields "null.specialStatus", and missing
     * arguments throw.
     */
    @Override
    public void showTimeEntry(String name, String apacheId, String query, String verifiedBy, Date verifiedOn, int crewId, boolean exempted) {
        Intent intent = new Intent(getActivity(), IndividualOptionsStatusActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("member_apache_id", apacheId);
        intent.putExtra("member_query", query);
        intent.putExtra("member_query_created_by", verifiedBy);
        intent.putExtra("member_query_created_at", verifiedOn);
        intent.putExtra("crew_id", crewId);
        intent.putExtra("is_exempted_key", exempted);
        startActivity(intent);
        AnalyticsTracker.instance.trackNavigation(getArguments().getString("from") + specialStatusSuffix);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // The flag toggles roster row clicks and the search rows' profile actions together.
        crewAdapter.setClickable(refreshing);
        searchAdapter.setShowProfileActions(refreshing);
    }

    @Override
    public void setCompleted(boolean completed) {
        // The drawer filter is set true when the roster has no signed-in members. It is also true
        // when hasSignedInMembers is true but the count is 0 and completed is set. Any other
        // combination sets it false. The cast assumes the host is CrewSignInActivity.
        if (crewAdapter.hasSignedInMembers()) {
            if (crewAdapter.countSignedInMembers() == 0 && completed) {
                ((CrewSignInActivity) getActivity()).setDrawerFilter(true);
            } else {
                ((CrewSignInActivity) getActivity()).setDrawerFilter(false);
            }
        } else {
            ((CrewSignInActivity) getActivity()).setDrawerFilter(true);
        }
    }

    /**
     * Online: shows the normal sync icon, enables it, hides weekly hours and asks the presenter to
     * refresh. Offline: shows the problem icon, disables it, shows weekly hours and resets the
     * presenter's view. Either way the roster is redrawn so rows pick up the hours mode.
     */
    public void setSyncActive(boolean active) {
        if (active) {
            Picasso.get()
                    .load(R.drawable.ic_sync)
                    .into(mSyncIv);

            mSyncIv.setEnabled(true);
            searchAdapter.setOnline(true);
            crewAdapter.setShowWeekHours(false);
            crewAdapter.notifyDataSetChanged();
            presenter.refreshDate();
        }

        else {
            Picasso.get()
                    .load(R.drawable.ic_sync_problem)
                    .into(mSyncIv);

            mSyncIv.setEnabled(false);
            searchAdapter.setOnline(false);
            crewAdapter.setShowWeekHours(true);
            crewAdapter.notifyDataSetChanged();
            presenter.resetView();
        }
    }

    @Override
    public void setSignedIn(boolean signedIn) {
        // Detached fragments have no window to adjust.
        if (getActivity() == null) return;

        // Resize lets the window shrink for the keyboard; nothing keeps the layout fixed.
        getActivity().getWindow().setSoftInputMode(signedIn ?
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE :
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public void updateTotals() {
        crewAdapter.notifyDataSetChanged();
    }

    @Override
    public void showHours(List<TimeEntry> timeEntries, List<TimesheetResponse.CrewMemberHours> apiHours) {
        // Local entries are added before API totals are applied, so the totals are laid over the
        // added entries.
        crewAdapter.addEntries(timeEntries);
        crewAdapter.applyHourTotals(apiHours);
    }

    @Override
    public void showShiftDate(Date date) {
        // Both adapters get the date so that switching between roster and search shows the same
        // day.
        crewAdapter.setDate(date);
        searchAdapter.setCurrentDate(date);
    }

    @Override
    public void showCrewMembers(io.realm.RealmList<CrewMember2> crew) {
        crewAdapter.addCrewMembers(crew);
    }

    @Override
    public void showSelectedMembers(long[] memberIds) {
        // Hands the selected ids to the error-resolution screen under the shared notification
        // extra key.
        Intent intent = new Intent(getActivity(), ErrorResolvingActivity.class);
        intent.putExtra(NotificationConstants.ExtraKeys.getKey(), memberIds);
        startActivity(intent);
    }

    @Override
    public void refreshList() {
        crewAdapter.clear();
    }

    @Override
    public void showToday() {
        mSelectedDayTv.setText(getString(R.string.today));
    }

    @Override
    public void showDate(String date) {
        mSelectedDayTv.setText(date);
    }

    @Override
    public void showNoSyncTime() {
        mLastSyncedTimeTv.setText(R.string.never);
    }

    @Override
    public void showPendingSync() {
        mLastSyncContainer.setVisibility(View.GONE);
    }

    @Override
    public void showTime(String formattedTime) {
        mLastSyncedTimeTv.setText(formattedTime);
    }

    @Override
    public void showErrorCount(int resource, int size) {
        mErrorsContainer.setVisibility(View.VISIBLE);
        // Locale.US keeps the count's digits stable whatever the device locale; the resource
        // string must contain one integer placeholder.
        mErrorsTv.setText(String.format(Locale.US, getString(resource), size));
    }

    @Override
    public void showRecordsError() {
        mErrorsContainer.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        Snackbar.make(mCrewListRv, message, Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public void showError(String message) {
        // Uses the message as the filter text for the search list.
        searchAdapter.filter(message);
    }

    @Override
    public void showMessageRes(int resource) {
        mEmpty.setText(resource);
    }

    /**
     * Focus is requested first because showSoftInput acts on the focused view; SHOW_IMPLICIT lets
     * the system decline.
     */
    public void showKeyboard(EditText et) {
        et.requestFocus();
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void showSearch() {
        // Adds one to the signed-in count without recounting the adapter, e.g. "3 / 10" becomes "4
        // / 10", until refreshCrewCount runs.
        signedInCount++;
        crewCountText = String.valueOf(signedInCount) + " / " + String.valueOf(totalCount);
        mCrewCount.setText(crewCountText);
    }

    @Override
    public void showShiftHoursText(String shiftHoursText) {
        mShiftTimeTv.setText(shiftHoursText);
    }

    @Override
    public void showCraftsmanError() {
        // Takes one off the displayed signed-in count, e.g. "4 / 10" becomes "3 / 10", until
        // refreshCrewCount runs.
        signedInCount--;
        crewCountText = String.valueOf(signedInCount) + " / " + String.valueOf(totalCount);
        mCrewCount.setText(crewCountText);
    }

    @Override
    public void showEmptyState() {
        searchAdapter.clearUsers();
    }

    @Override
    public void showSearchResults(io.realm.RealmList<CrewMember2> results) {
        searchAdapter.addCrewMembers(results);
    }

    @Override
    public void clearEntries() {
        searchAdapter.clearCrewMembers();
    }

    @Override
    public void closeDialogs() {
        // Submitting an empty query also clears the search; searchView must exist, so this needs
        // the options menu to be created.
        searchView.setQuery("", true);
        searchView.setIconified(true);
    }

    @Override
    public void hideFetching() {
        ((CrewSignInActivity) getActivity()).disposeRequests();
    }

    @Override
    public boolean isSearchOpen() {
        // Reports true when the roster has no signed-in member; startScanning sends this as the
        // first-sign-in flag.
        return !crewAdapter.hasSignedInMembers();
    }

    @Override
    public boolean isEmptyCrew() {
        return false;
    }

    @Override
    public boolean hasNoTimeEntries() {
        return false;
    }

    @Override
    public void showErrorBanner() {
        // Swaps the list to the search results wrapped with the loading row; resetCrewState swaps
        // back to the roster.
        mCrewListRv.setAdapter(wrappedAdapter);
    }

    @Override
    public void showErrorDialog(int signedIn, int total, boolean timeRequired) {
        // Shows a fixed warning under request code 10003; the counts passed in are not put into
        // the text.
        ConfirmationDialog.newInstanceWithCode(getString(R.string.error),
                getString(R.string.error_craftsman_status_warning),
                false, 10003)
                .show(getChildFragmentManager(), "error");
    }

    @Override
    public void showRefresh() {
        mLastSyncContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDateLabel() {
        // Skips the animation when the icon has not been laid out, which would put the pivot at 0,
        // or when a spin is already running, which avoids restarting it.
        if (mSyncIv.getWidth() == 0 || mSyncIv.getAnimation() != null)
            return;

        // Pivots at the icon's centre in pixels; a 48 px icon turns about (24, 24).
        final RotateAnimation rotate = new RotateAnimation(0,
                360,
                Animation.ABSOLUTE,
                mSyncIv.getWidth() / 2,
                Animation.ABSOLUTE,
                mSyncIv.getHeight() / 2);
        rotate.setInterpolator(new AccelerateDecelerateInterpolator());
        // Each full turn takes 1200 ms and repeats until hideDialogs clears it.
        rotate.setDuration(1200);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);

        mSyncIv.startAnimation(rotate);

        // The activated state on the icon and label lets their drawables and colours show the
        // syncing look; hideDialogs resets it.
        mSyncIv.setActivated(true);
        mSyncLabel.setActivated(true);
        mSyncLabel.setText(R.string.syncing);

        mLastSyncedTimeTv.setVisibility(View.GONE);
        Timber.d("Setting sync true");
    }

    @Override
    public void hideDateLabel() {
        mCrewSignInHeader.setVisibility(View.GONE);
    }

    @Override
    public void resetCrewState() {
        mCrewListRv.setAdapter(crewAdapter);
    }

    @Override
    public void hideDialogs() {
        // Reverses showDateLabel, then recounts because sync may have changed who is signed in.
        mSyncIv.clearAnimation();

        mSyncIv.setActivated(false);
        mSyncLabel.setActivated(false);
        mSyncLabel.setText(R.string.last_synced);

        mLastSyncedTimeTv.setVisibility(View.VISIBLE);

        refreshCrewCount();
    }

    @Override
    public void clearErrorState() {
        mCrewSignInHeader.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNotToday() {
        // Paired with hideKeyboard(), which restores the list and hides the progress view.
        mCrewListRv.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCraftsmanDialog(String profileImageUrl, String craftsmanName, String jobsite, String apacheId) {
        // The dialog reads these keys: craftsmanName is stored under "shift_time" and jobsite
        // under "name".
        Bundle args = new Bundle();
        args.putString("profile_image_url", profileImageUrl);
        args.putString("shift_time", craftsmanName);
        args.putString("name", jobsite);
        args.putString("id", apacheId);

        // Passes this fragment as the SignOutListener, so onSignOut, onAlternateSignOut and
        // onCancel below receive its results.
        DialogFragment dialog = SignOutDialog.newInstance(args, this);
        dialog.setCancelable(true);
        dialog.show(getChildFragmentManager(), "sign_out");
    }

    @Override
    public void showEntryDialog(String apacheId, String profileImageUrl, String memberName, Shift crewId) {
        // Launched for result 10004; onActivityResult reads the member id back with the same key,
        // including its trailing space.
        Intent i = new Intent(getActivity(), ConfirmShiftActivity.class);
        i.putExtra("KEY_PROFILE_IMAGE_URL", profileImageUrl);
        i.putExtra("KEY_CREW_MEMBER_NAME", memberName);
        i.putExtra("KEY_CREW_MEMBER_APACHE_ID ", apacheId);
        i.putExtra("key_crew_id", crewId.getId());
        i.putExtra("KEY_CREW_START_TIME", crewId.getShiftStartTime());
        i.putExtra("KEY_CREW_END_TIME", crewId.getShiftEndTime());
        i.putExtra("KEY_CREW_TIME_ZONE_OFFSET", presenter.getTimeOffset());
        startActivityForResult(i, 10004);
    }

    @Override
    public void showEntryDetails(String profileImageUrl, String crtNumber, String shiftTime, String craftsmanName, String exemptMessage) {
        Bundle args = new Bundle();
        args.putString("profile_image_url", profileImageUrl);
        args.putString("name", crtNumber);
        args.putString("id", shiftTime);
        args.putString("query", craftsmanName);
        // Inserts exemptMessage into the double sign-in template with Locale.US formatting; the
        // dialog's answers go to the presenter's listener, not to this fragment.
        args.putString("message", String.format(Locale.US, getString(R.string.double_sign_in_message), exemptMessage));

        DialogFragment dialog = DoubleSignInDialog.newInstance(args, presenter.getDoubleSignInListener());
        dialog.show(getChildFragmentManager(), "sign out");
    }

    @Override
    public void showProgress(int resource, boolean show) {
        super.showProgress(getString(resource), show);
    }

    @Override
    public void dismissProgress() {
        super.dismissProgress();
    }

    @Override
    public void showProgressSpinner() {
        mEmpty.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // Calls the inherited keyboard-hiding overload that takes a view, using the list as the
        // token source.
        hideKeyboard(mCrewListRv);
    }

    @Override
    public void hideKeyboard() {
        // Restores the list after showNotToday swapped it for the progress view.
        mProgress.setVisibility(View.GONE);
        mCrewListRv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Relies on the presenter from onCreateView, which runs earlier in the fragment lifecycle.
        super.onActivityCreated(savedInstanceState);

        CrewSignInRightNavigationDrawerFragment.setListener(presenter.getNavigationListener());
        // The roster starts as the visible adapter; the search adapter shares the presenter's
        // sign-in listener so both lists sign in the same way.
        crewAdapter = new CrewCraftsmenAdapter(presenter.getSignInListener(), timeTracker);
        searchAdapter = new CrewSearchListAdapter(getActivity(), presenter.getCrewSearchListener(), presenter.getSignInListener());
        wrappedAdapter = new LoadingWrapperAdapter(searchAdapter);
        // Lets the wrapper add or remove its loading row when the search adapter starts or
        // finishes a page.
        searchAdapter.setLoadingListener(wrappedAdapter);

        layoutManager = new LinearLayoutManager(getActivity());
        mCrewListRv.setLayoutManager(layoutManager);
        mCrewListRv.setAdapter(crewAdapter);

        mSelectedDayTv.setText(getString(R.string.today));

        // Loads the next page of search results when the list is scrolled to its end
        disposables.add(RxRecyclerView.scrollEvents(mCrewListRv)
                .filter((Predicate<RecyclerViewScrollEvent>) this::isAdapterReady)
                .filter((Predicate<RecyclerViewScrollEvent>) this::isNearListEnd)
                .subscribe(this::onRowsChanged));
    }

    /**
     * Runs only for scroll events that passed both filters and asks the search adapter for its
     * next page.
     */
    private void onRowsChanged(RecyclerViewScrollEvent event) {
        searchAdapter.searchUsers();
    }

    @Override
    public void onCreateOptionsMenu (Menu menu, MenuInflater inflater) {
        // Inflates through the activity's inflater and stores the menu for updateDrawerIcon.
        optionsMenu = menu;
        getActivity().getMenuInflater().inflate(R.menu.menu_crew_sign_in, menu);
        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));

        // Waits 500 ms after the last change on the main thread, so typing "smi" quickly sends one
        // query, "smi", to the presenter.
        disposables.add(RxSearchView.queryTextChanges(searchView)
                .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .map(CharSequence::toString)
                .subscribe(query -> presenter.setErrorMessage(query)));

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Runs on each menu preparation, so the drawer icon follows the presenter's current state.
        super.onPrepareOptionsMenu(menu);
        updateDrawerIcon();
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_crew_sign_in, container, false);
        // Views must be bound before the presenter is created, since the presenter calls back into
        // them.
        ButterKnife.bind(this, root);
        setHasOptionsMenu(true);

        // Scanning stays off until onShiftLoaded gets a shift with a time zone.
        setScanEnabled(false);

        presenter = new CrewDetailPresenter(
                this,
                timeTracker,
                getUserService(),
                ApacheApp.getSessionManager());
        return root;
    }

    /**
     * Received only between onResume and onPause, while this fragment is registered on the bus.
     */
    @com.squareup.otto.Subscribe
    public void onCrewUpdated(DummyItem event) {
        presenter.refreshDate();
    }

    @OnClick(R.id.iv_pending_sync)
    public void onSyncRequested() {
        presenter.refreshDate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded so a repeated destroy does not dispose the container twice.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    // A recreated SyncErrorDialog has lost its listener and finds this fragment instead.
    @Override
    public void onRetryRequested() {
        presenter.getSyncErrorListener().onRetryRequested();
    }

    @OnClick(R.id.rl_errors_container)
    protected void openErrorDialog() {
        // Resolving errors needs the network. Offline, the user gets a dismiss-only notice instead
        // of the sync error dialog.
        if (AppUtils.isNetworkAvailable(getActivity())) {
            int reminderId = presenter.getCrewId2();

            SyncErrorDialog.newInstance(reminderId, presenter.getSyncErrorListener())
                    .show(getChildFragmentManager(), "Error Dialog");
        } else {
            ConfirmationDialog.newInstanceWithButtons(null, getString(R.string.you_must_have_a_network_or_data_connection_to_resolve_errors),
                            false, getString(R.string.dismiss), "", 0)
                    .show(getChildFragmentManager(), "Error dialog");
        }
    }

    @OnClick(R.id.fab_scan)
    protected void startScanning() {
        // Sends the crew id and shift window to the scanner for request 10002; onActivityResult
        // here acts only on 10004.
        Intent intent = new Intent(getActivity(), ScannerActivity.class);
        intent.putExtra("crew_id", presenter.getCrewId2());
        intent.putExtra("is_first_sign_in", isSearchOpen());
        intent.putExtra("KEY_CREW_START_TIME", presenter.getShiftStartTime());
        intent.putExtra("KEY_CREW_END_TIME", presenter.getShiftEndTime());
        intent.putExtra("KEY_CREW_TIME_ZONE_OFFSET", presenter.getTimeOffset());
        startActivityForResult(intent, 10002);
    }

    public boolean onBackPressed() {
        // Returns false when the search box is collapsed, so the caller falls back to the
        // activity's back handling.
        if (searchView.isIconified()) return false;

        // While the presenter reports an error, the first back clears the query; a later back
        // collapses the box.
        if (presenter.isErrorShown()) {
            searchView.setQuery("", true);
            return true;
        }

        searchView.setIconified(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_open_drawer:
                // The drawer does not open while the presenter reports an error.
                if (!presenter.isErrorShown())
                    ((CrewSignInActivity) getActivity()).openDrawer();
                return true;

            case R.id.action_search:
                return true;

            case android.R.id.home:
                // Up behaves like back: it closes search first and otherwise passes to the
                // activity.
                if (!onBackPressed())
                    getActivity().onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected (item);
        }
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult (requestCode, resultCode, data);
        // Only a confirmed 10004 result is handled. The returned id is looked up among visible
        // roster members, and that member is submitted to the presenter. The result Intent must be
        // present for the extra to be read.
        if (requestCode == 10004 && resultCode == Activity.RESULT_OK) {
            presenter.onSubmitEntry(crewAdapter.findVisibleMemberByApacheId(data.getStringExtra("KEY_CREW_MEMBER_APACHE_ID ")));
        }
    }

    public void onShiftLoaded(Shift crewId, boolean refresh) {
        // Scanning is enabled only for a non-null shift with a time zone. The shift is still
        // passed to the presenter when null, and the drawer icon is refreshed afterwards.
        if (crewId != null && crewId.getTimeZone() != null)
            setScanEnabled(true);
        presenter.bindCrew(crewId, refresh);
        updateDrawerIcon();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh is delayed 500 ms on the sync icon's handler, after the last-sync label has
        // been shown.
        presenter.showLastSync();
        mSyncIv.postDelayed(() -> presenter.refreshDate(), 500);
        bus.register(this);
        presenter.reloadEntries();
        // Periodic refresh runs only while resumed; onPause cancels it.
        syncTimer.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters before clearing shift data, so no bus event reaches the presenter after its
        // data is cleared.
        bus.unregister(this);
        presenter.clearShiftData();
        syncTimer.cancel();
    }

    // Restarts itself on finish so the crew data is refreshed at the configured interval
    private CountDownTimer syncTimer = new CountDownTimer(Integer.valueOf(ApacheApp.getSessionManager().getTimeTrackingRefreshInterval().getConfigurationValue()) * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Restarted before the refresh call, so a failing refresh does not stop the cycle.
            syncTimer.start();

            presenter.refreshDate();
        }
    };

    @OnClick(R.id.tv_selected_day)
    public void openDatePicker() {
        // Calendar.MONTH is zero-based and is passed to the picker as is; the picker's choice goes
        // to the presenter's listener.
        int selMonth = presenter.getSelectedCalendar().get(Calendar.MONTH);
        int selDay = presenter.getSelectedCalendar().get(Calendar.DAY_OF_MONTH);
        int selYear = presenter.getSelectedCalendar().get(Calendar.YEAR);
        // The creation time in milliseconds is handed to the picker together with the selected
        // date.
        long createdOn = presenter.getCreatedOnMillis();
        DatePickerDialog datePicker = DatePickerDialog.newInstance(
                selMonth, selDay, selYear,
                createdOn, presenter.getDatePickerListener());
        datePicker.show(getChildFragmentManager(), "date");
    }

    @Override
    public void showDatePicker(boolean shouldRefresh, Calendar calendar) {
        ((CrewSignInActivity) getActivity()).loadCrewSignIns(shouldRefresh, calendar);
    }

    @Override
    public void onAlternateSignOut(EditText editText) {
        showKeyboard(editText);
    }

    @Override
    public void onSignOut(boolean alternateSignOut, String alternateName) {
        // Fetches entries through the presenter, then lowers the displayed signed-in count by one
        // right away.
        presenter.fetchEntries(alternateSignOut, alternateName);
        showCraftsmanError();
    }

    @Override
    public void onCancel() {

    }

}
