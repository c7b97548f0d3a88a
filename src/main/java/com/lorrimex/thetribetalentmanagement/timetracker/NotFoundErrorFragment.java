/*
 * Lets a user settle a logged sync error whose crew-member search found nobody, by typing a new
 * search and picking an employee. onCreate reads the error record only for a positive id, and
 * onActivityCreated shows a resolved layout when there is none. Otherwise it sets up the result
 * list, error text and time entries, and subscribes to scroll events and to debounced search text.
 * Each query change cancels the pending request, clears the list and starts loadPage with the new
 * text, while scroll loads obey the searching and resultsExhausted flags that the callbacks reset.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity;
import com.lorrimex.thetribetalentmanagement.NotificationConstants;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.ErrorMessages;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.lorrimex.thetribetalentmanagement.utilities.LoadingWrapperAdapter;
import com.google.android.material.snackbar.Snackbar;

import app.model.CrewMemberSearchCache;
import app.model.Employee;
import app.model.request.QueryRequest;
import app.site.crewdata.UserSearchResponse;

import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent;
import com.jakewharton.rxbinding3.recyclerview.RxRecyclerView;
import com.jakewharton.rxbinding3.appcompat.RxSearchView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
public class NotFoundErrorFragment
		extends BaseErrorResolvingFragment
		implements CrewMemberSearchAdapter.OnCrewSelectedListener {

	@BindView(R.id.root_view) LinearLayout mRootView;
	@BindView(R.id.rv_crew_search_results) RecyclerView mResultsList;
	@BindView(R.id.sv_search_crew_member) SearchView searchView;
	@BindView(R.id.error_description) TextView mDescriptionView;
	@BindView(R.id.error_logged_tv) TextView mErrorLoggedTv;
	@BindView(android.R.id.empty) View mEmptyView;
	@BindView(R.id.ll_time_entry_container) LinearLayout timeEntryContainer;

	private CrewMemberSearchCache syncError;
	private LinearLayoutManager layoutManager;
	private CrewMemberSearchAdapter crewAdapter;
	private LoadingWrapperAdapter wrapperAdapter;
	private boolean searching = false;
	private boolean resultsExhausted = false;
	/**
	 * The text that loadPage sends; it starts empty and changes only when onQueryChanged receives
	 * a non-empty query.
	 */
	private String query = "";
	private CompositeDisposable subscriptions = new CompositeDisposable();
	/**
	 * Held so that onQueryChanged can dispose the pending search; it is not added to
	 * subscriptions.
	 */
	private Disposable searchRequest;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// With no record, the root's children, the search view among them, are replaced by the
		// resolved layout with its user view hidden, and no list, search or scroll wiring happens.
		if(syncError == null) {
			mRootView.removeAllViews();
			LayoutInflater.from(getContext()).inflate(R.layout.fragment_error_resolved, mRootView);
			((TextView) mRootView.findViewById(R.id.description)).setText(R.string.error_resolved);
			mRootView.findViewById(R.id.user).setVisibility(View.GONE);
		} else {
			layoutManager = new LinearLayoutManager(getActivity());
			layoutManager.setOrientation(RecyclerView.VERTICAL);
			mResultsList.setLayoutManager(layoutManager);
			crewAdapter = new CrewMemberSearchAdapter(getActivity(), this);
			wrapperAdapter = new LoadingWrapperAdapter(crewAdapter);
			mResultsList.setAdapter(wrapperAdapter);

			String error = String.format(Locale.US, getString(R.string.sync_not_found_error), syncError.getQuery());
			SpannableStringBuilder errorBuilder = new SpannableStringBuilder(error);
			// The italic span runs from index 0 for as many characters as the query has, for
			// example indexes 0 up to 5 for a 5-character query.
			errorBuilder.setSpan(new StyleSpan(Typeface.ITALIC), 0, syncError.getQuery().length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mDescriptionView.setText(errorBuilder);

			String dateTime = new SimpleDateFormat("MM/dd/yy HH:mm aa", Locale.US)
					.format(syncError.getQueryCreatedAt());
			mErrorLoggedTv.setText(String.format(Locale.US, getString(R.string.error_logged_time), dateTime));

			showTimeEntries();
			((BaseActionbarActivity) getActivity()).hideKeyboardOnTouch(mResultsList);

			subscriptions.add(
					RxRecyclerView.scrollEvents(mResultsList)
							.filter((Predicate<RecyclerViewScrollEvent>) this::shouldLoadMore)
							.filter((Predicate<RecyclerViewScrollEvent>) this::isNearEnd)
							.subscribe(this::loadPage)
			);
			// Text changes are debounced for 500 ms on the main thread, so onQueryChanged sees the
			// text only once typing pauses and can touch views directly.
			subscriptions.add(
					RxSearchView.queryTextChanges(searchView)
						.debounce(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
						.map(CharSequence::toString)
						.subscribe(this::onQueryChanged)
			);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		long errorId = getArguments().getLong(NotificationConstants.instance.getErrorIdKey());
		crewId = getArguments().getInt(NotificationConstants.instance.getCrewIdKey());

		// getLong yields 0 for a missing key, so a missing or non-positive id leaves syncError
		// null and selects the resolved layout.
		if (errorId > 0) {
			syncError = SyncErrorRepository.getById(errorId);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View root = inflater.inflate(R.layout.fragment_not_found_error, container, false);
		ButterKnife.bind(this, root);

		return root;
	}

	private void loadPage(RecyclerViewScrollEvent event) {
		if(AppUtils.isNetworkAvailable(getActivity())) {
			searching = true;
			wrapperAdapter.setLoadingDelayed(true);
			// The empty view is hidden while a request runs; onSearchResults shows it again only
			// when the total is 0.
			mEmptyView.setVisibility(View.GONE);

			QueryRequest queryRequest = new QueryRequest(query);
			// The Disposable is kept so that a later query can cancel this request before its
			// results arrive.
			searchRequest = getUserService().searchUsers(queryRequest)
					.subscribe(this::onSearchResults, this::onSearchError);
		}
	}

	private Boolean isNearEnd(RecyclerViewScrollEvent event) {
		int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
		int totalItemCount = layoutManager.getItemCount();
		int numVisibleChildren = layoutManager.getChildCount();
		// For example, first visible 10, 5 visible children and 15 rows in the wrapper adapter
		// gives 15 >= 15, so a page loads.
		return firstVisibleItemPosition + numVisibleChildren >= totalItemCount;
	}

	private boolean shouldLoadMore(RecyclerViewScrollEvent event) {
		return !searching && !resultsExhausted;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(subscriptions != null && !subscriptions.isDisposed()) {
			subscriptions.dispose();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public CrewMemberSearchCache getSelectedQuery() {
		return syncError;
	}

	@Override
	protected LinearLayout getResolvedContainer() {
		return mRootView;
	}

	@Override
	public LinearLayout getTimeEntriesContainer() {
		return timeEntryContainer;
	}

	private void onSearchResults(UserSearchResponse response) {
		searching = false;
		wrapperAdapter.setLoadingDelayed(false);

		crewAdapter.addItems(Arrays.asList(response.getUsers()));
		crewAdapter.notifyDataSetChanged();
		// Results are appended; once the server total equals crewAdapter's count, such as 12 of
		// 12, scroll loads stop. A new query still searches because onQueryChanged calls loadPage
		// directly, skipping the scroll filters.
		resultsExhausted = response.getTotalResults() == crewAdapter.getItemCount();

		// Show empty view when query returns 0 results
		if (response.getTotalResults() == 0) {
			mEmptyView.setVisibility(View.VISIBLE);
		} else {
			mEmptyView.setVisibility(View.GONE);
		}
	}

	private void onSearchError(Throwable throwable) {
		searching = false;
		wrapperAdapter.setLoadingDelayed(false);
		// Any failure stops scroll loading; a Snackbar shows only when ErrorMessages returns a
		// message.
		resultsExhausted = true;

		String message = ErrorMessages.fromThrowable(throwable);

		if(message != null) {
			Snackbar.make(mResultsList, message, Snackbar.LENGTH_LONG).show();
		}
	}

	private void onQueryChanged(String query) {
		// Disposing the pending request keeps results for the old text from landing in the cleared
		// list; the loading flags are reset here because its callbacks will not run.
		if (searchRequest != null) {
			searchRequest.dispose();
			searching = false;
			wrapperAdapter.setLoadingDelayed(false);
		}
		crewAdapter.clear();
		crewAdapter.notifyDataSetChanged();

		// An empty query leaves the list empty and this.query unchanged; only the wrapper is
		// refreshed.
		if (query.equalsIgnoreCase("")) {
			wrapperAdapter.notifyDataSetChanged();
		} else {
			this.query = query;
			if (!TextUtils.isEmpty(this.query)) {
				loadPage(null);
			} else {
				// Clear the results when the query is empty
				crewAdapter.clear();
				crewAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onCrewSelected(Employee crew) {
		// Focus moves to the description text before the chosen employee and crewId go to the
		// inherited addCrewMember.
		mDescriptionView.requestFocus();
		addCrewMember(crew, crewId);
	}
}
