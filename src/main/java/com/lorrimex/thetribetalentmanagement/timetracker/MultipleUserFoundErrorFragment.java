/*
 * Lets a user settle a logged sync error whose crew-member search returned several matches, by
 * picking one employee from a result list. onCreate loads the error record by the id in the
 * arguments, then onActivityCreated either swaps in a resolved layout when there is no record, or
 * fills the error text, logged time and time entries and starts searching with the stored query.
 * Scroll events pass shouldLoadMore and isNearEnd before loadPage runs, and the searching and
 * resultsExhausted flags, set in loadPage and reset by the result and error callbacks, hold back
 * further scroll loads.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import io.reactivex.functions.Predicate;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

public class MultipleUserFoundErrorFragment
		extends BaseErrorResolvingFragment
		implements CrewMemberSearchAdapter.OnCrewSelectedListener {

	@BindView(R.id.root_view) LinearLayout mRootView;
	@BindView(R.id.rv_crew_list) RecyclerView mCrewList;
	@BindView(R.id.error_description) TextView mErrorDescription;
	@BindView(R.id.error_logged_tv) TextView mErrorLoggedTv;
	@BindView(R.id.ll_time_entry_container) LinearLayout timeEntryContainer;

	private CrewMemberSearchCache syncError;
	private LoadingWrapperAdapter wrapperAdapter;
	private LinearLayoutManager layoutManager;
	private CrewMemberSearchAdapter crewAdapter;
	private boolean searching = false;
	private boolean resultsExhausted = false;
	private CompositeDisposable subscriptions = new CompositeDisposable();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// A null syncError means no record exists for the id, so the root's children are replaced
		// by the resolved layout with its user view hidden, and none of the list or scroll setup
		// runs.
		if(syncError == null) {
			mRootView.removeAllViews();
			LayoutInflater.from(getContext()).inflate(R.layout.fragment_error_resolved, mRootView);
			((TextView) mRootView.findViewById(R.id.description)).setText(R.string.error_resolved);
			mRootView.findViewById(R.id.user).setVisibility(View.GONE);
		} else {
			String error = String.format(Locale.US, getString(R.string.sync_multiple_results_error),
					syncError.getNumResults(), syncError.getQuery());
			SpannableStringBuilder errorBuilder = new SpannableStringBuilder(error);
			// The italic span covers the last getQuery().length() characters, so it marks the
			// query only when the formatted message ends with it; with a 6-character query in a
			// 50-character message, indexes 44 up to 50 are italic.
			errorBuilder.setSpan(new StyleSpan(Typeface.ITALIC),
					errorBuilder.length() - syncError.getQuery().length(), errorBuilder.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mErrorDescription.setText(errorBuilder);

			layoutManager = new LinearLayoutManager(getActivity());
			layoutManager.setOrientation(RecyclerView.VERTICAL);
			mCrewList.setLayoutManager(layoutManager);

			crewAdapter = new CrewMemberSearchAdapter(getActivity(), this);
			wrapperAdapter = new LoadingWrapperAdapter(crewAdapter);
			mCrewList.setAdapter(wrapperAdapter);

			String dateTime = new SimpleDateFormat("MM/dd/yy HH:mm aa", Locale.US)
					.format(syncError.getQueryCreatedAt());
			mErrorLoggedTv.setText(String.format(Locale.US, getString(R.string.error_logged_time), dateTime));

			showTimeEntries();
			((BaseActionbarActivity) getActivity()).hideKeyboardOnTouch(mCrewList);
			// Kept in subscriptions so onDestroy can dispose it; shouldLoadMore is checked first,
			// so isNearEnd reads the layout manager only when no search is running and results
			// remain.
			subscriptions.add(
					RxRecyclerView.scrollEvents(mCrewList)
							.filter((Predicate<RecyclerViewScrollEvent>) this::shouldLoadMore)
							.filter((Predicate<RecyclerViewScrollEvent>) this::isNearEnd)
							.subscribe(this::loadPage)
			);

			// The first search runs directly instead of waiting for a scroll event.
			loadPage(null);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Bundle.getLong and getInt return 0 when a key is absent; crewId is the inherited field
		// later passed to addCrewMember.
		long errorId = getArguments().getLong(NotificationConstants.instance.getErrorIdKey());
		crewId = getArguments().getInt(NotificationConstants.instance.getCrewIdKey());
		syncError = SyncErrorRepository.getById(errorId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View root = inflater.inflate(R.layout.fragment_multiple_user_found_error, container, false);
		ButterKnife.bind(this, root);

		return root;
	}

	private void loadPage(RecyclerViewScrollEvent event) {
		// Without a network nothing happens: searching stays false and no loading state is shown,
		// so a later scroll can try again.
		if(AppUtils.isNetworkAvailable(getActivity())) {
			searching = true;
			wrapperAdapter.setLoadingDelayed(true);

			QueryRequest queryRequest = new QueryRequest(syncError.getQuery());
			getUserService().searchUsers(queryRequest)
					.subscribe(this::onSearchResults, this::onSearchError);
		}
	}

	private Boolean isNearEnd(RecyclerViewScrollEvent event) {
		int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
		int totalItemCount = layoutManager.getItemCount();
		int numVisibleChildren = layoutManager.getChildCount();
		// True once the last visible row reaches the end; for example, first visible 10 with 5
		// visible children and 15 items gives 10 + 5 >= 15. The item count is the wrapper
		// adapter's.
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
	protected LinearLayout getTimeEntriesContainer() {
		return timeEntryContainer;
	}

	private void onSearchResults(UserSearchResponse response) {
		searching = false;
		wrapperAdapter.setLoadingDelayed(false);

		// New users are appended, not replaced; resultsExhausted compares the server's total with
		// crewAdapter's row count, so with a total of 25 and 25 rows held, scroll loading stops.
		crewAdapter.addItems(Arrays.asList(response.getUsers()));
		crewAdapter.notifyDataSetChanged();
		resultsExhausted = response.getTotalResults() == crewAdapter.getItemCount();
	}

	private void onSearchError(Throwable throwable) {
		searching = false;
		wrapperAdapter.setLoadingDelayed(false);
		// After any failure, scroll loading stops, and a Snackbar appears only when ErrorMessages
		// yields a message.
		resultsExhausted = true;

		String message = ErrorMessages.fromThrowable(throwable);

		if(message != null) {
			Snackbar.make(mCrewList, message, Snackbar.LENGTH_LONG).show();
		}
	}

	@Override
	public void onCrewSelected(Employee crew) {
		// Focus moves to the description text before the chosen employee and crewId go to the
		// inherited addCrewMember.
		mErrorDescription.requestFocus();
		addCrewMember(crew, crewId);
	}
}
