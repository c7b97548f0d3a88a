/*
 * Base for screens that resolve an unmatched crew-member query. A subclass supplies the selected
 * query and two containers, and this class lists the query's time entries and runs the resolution.
 * addCrewMember saves the craftsman to the crew through the user service; onCrewAdded then asks
 * TimeTracker to resolve the query with this fragment as listener. onFinished deletes the query
 * and fills the resolved container with the chosen craftsman's details.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lorrimex.thetribetalentmanagement.BaseFragment;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.ErrorMessages;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import app.model.CrewMemberSearchCache;
import app.model.Employee;
import app.model.TimeEntry;
import app.model.request.CraftsmanCrewRef;
import app.site.crewdata.BaseResponse;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public abstract class BaseErrorResolvingFragment extends BaseFragment implements OfflineTimeEntrySyncer.ResultListener {
	/**
	 * Crew used by showTimeEntries and onCrewAdded. It is not assigned in this class, so
	 * subclasses must set it.
	 */
	protected int crewId;
	protected Employee craftsman;
	private boolean hasSpecialStatus = false;
	/**
	 * Resolved in onActivityCreated and 0 until then, so tinting in formatTimeRange depends on
	 * that callback having run.
	 */
	private @ColorInt int apacheRedColor;

	/**
	 * 12-hour time with an AM/PM marker in the US locale; for example, half past four in the
	 * afternoon prints as "04:30 PM".
	 */
	private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.US);

	protected abstract CrewMemberSearchCache getSelectedQuery();

	protected abstract LinearLayout getResolvedContainer();

	protected abstract LinearLayout getTimeEntriesContainer();

	private void showResolvedCrew() {
		TimeTracker.deleteQuery(getSelectedQuery().getId());

		getResolvedContainer().removeAllViews();
		LayoutInflater.from(getActivity()).inflate(R.layout.fragment_error_resolved, getResolvedContainer());

		String query = getSelectedQuery().getQuery();
		((TextView) getResolvedContainer().findViewById(R.id.description)).setText(String.format(Locale.US, getString(R.string.replaced_with), query));
		((TextView) getResolvedContainer().findViewById(R.id.craftsmen_name)).setText(craftsman.getName());
		((TextView) getResolvedContainer().findViewById(R.id.craftsmen_id)).setText(craftsman.getApacheId());
		ImageView imageView = getResolvedContainer().findViewById(R.id.craftsmen_profile_image);
		// Requests the profile image sized to the view's current width via AppUtils.addWidthParam,
		// and shows the placeholder while loading and on failure.
		Picasso.get().load(AppUtils.addWidthParam(craftsman.getImageUrl(), imageView.getWidth())).placeholder(R.drawable.icon_profilephotoplaceholder).error(R.drawable.icon_profilephotoplaceholder).into(imageView);
	}

	protected void addCrewMember(Employee craftsman, int crewId) {
		hideKeyboard(getResolvedContainer());
		this.craftsman = craftsman;
		showProgress(getString(R.string.please_wait), false);

		CraftsmanCrewRef craftsmanCrewRef = new CraftsmanCrewRef();
		craftsmanCrewRef.setCrewId(crewId);
		craftsmanCrewRef.setCraftsmanApacheId(craftsman.getApacheId());
		getUserService().saveCrewMember(craftsmanCrewRef).subscribe(this::onCrewAdded, this::showError);
	}

	protected void showError(Throwable throwable) {
		dismissProgress();

		String error = ErrorMessages.fromThrowable(throwable);
		// A null message shows nothing, but the progress indicator has already been dismissed.
		if(error != null) {
			Snackbar.make(getResolvedContainer(), error, Snackbar.LENGTH_LONG).show();
		}
	}

	@Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		apacheRedColor = ContextCompat.getColor(getContext(), R.color.apache_red);
	}

	/**
	 * Each row is inserted at index 0, so rows appear in reverse list order. A sign-in followed
	 * directly by a sign-out becomes a single row. A special-status entry replaces everything
	 * shown so far and ends the loop, leaving only that row.
	 */
	protected void showTimeEntries() {
		getTimeEntriesContainer().removeAllViews();
		hasSpecialStatus = false;

		List<TimeEntry> entries = TimeTracker.getTimeEntries(getSelectedQuery().getQuery(), getSelectedQuery().getQueryCreatedBy(), getSelectedQuery().getQueryCreatedAt(), crewId);
		for(int idx = 0; idx < entries.size(); ++idx) {
			TimeEntry entry = entries.get(idx);

			CharSequence timeText;
			if(entry.isSpecialStatus()) {
				hasSpecialStatus = true;
				timeText = entry.getSpecialStatus(); // show special status
			} else if(entry.isSignIn()) {
				// Example: entries [sign-in 08:00, sign-out 16:30] give one row, "08:00 AM – 04:30
				// PM". The last-entry test is evaluated before idx skips the sign-out, and idx + 1
				// is in range here, so a merged pair is not tinted.
				if(idx + 1 < entries.size() && entries.get(idx + 1).isSignOut()) {
					timeText = formatTimeRange(entry, entries.get(idx + 1), idx == entries.size() - 1);
					idx += 1; // sign out is merged
				} else {
					// A sign-in with no following sign-out shows a blank end; it is tinted red
					// only when it is the list's last element.
					timeText = formatTimeRange(entry, null, idx == entries.size() - 1);
				}
			} else {
				// A sign-out with no preceding sign-in shows a blank start, for example "  – 04:30
				// PM", and is never tinted.
				timeText = formatTimeRange(null, entry, false);
			}

			View entryView = getActivity().getLayoutInflater().inflate(R.layout.layout_start_end_time, getTimeEntriesContainer(), false);
			((TextView) entryView.findViewById(R.id.tv_start_time)).setText(timeText);

			if(hasSpecialStatus) {
				getTimeEntriesContainer().removeAllViews();
				getTimeEntriesContainer().addView(entryView, 0);
				break;
			} else {
				getTimeEntriesContainer().addView(entryView, 0);
			}
		}
	}

	protected void onCrewAdded(BaseResponse baseResponse) {
		Snackbar.make(getResolvedContainer(), R.string.member_added, Snackbar.LENGTH_LONG).show();
		dismissProgress();
		TimeTracker.resolveQuery(getSelectedQuery(), craftsman, crewId, this);
	}

	private CharSequence formatTimeRange(TimeEntry signIn, TimeEntry signOut, boolean latestEntry) {
		String timeStart = signIn != null ? timeFormat.format(signIn.getEntryTimestamp()) : " ";
		String timeEnd = signOut != null ? timeFormat.format(signOut.getEntryTimestamp()) : " ";
		String timeText = String.format(Locale.US, "%s – %s", timeStart, timeEnd);

		SpannableStringBuilder sb = new SpannableStringBuilder(timeText);
		if(latestEntry) {
			sb.setSpan(new ForegroundColorSpan(apacheRedColor), 0, timeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return sb;
	}

	/**
	 * Runs for both outcomes; hasError is not consulted.
	 */
	@Override
	public void onFinished(boolean hasError) {
		showResolvedCrew();
	}
}
