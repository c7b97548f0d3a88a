/*
 * Fills one crew-member row: name, ID, weekly hours, labor class, photo, sign-in controls and a
 * stack of time rows built from the member's entries. The constructor loads three parallel status
 * arrays, so a stored special status in English or Spanish can be swapped by index for its display
 * text. If the last entry is a special status, bindCraftsman shows one status row. Otherwise it
 * walks the entries, pairs each sign-in with a following sign-out, formats each row through
 * formatTimeRange and inserts it at the top.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.crew.detail;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.BaseViewHolder;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.squareup.picasso.Picasso;

import app.model.CrewMember2;
import app.model.TimeEntry;

import io.realm.RealmList;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CrewCraftsmenViewHolder
		extends BaseViewHolder {

	/**
	 * The three lists share one index: a match found in englishStatuses or spanishStatuses is read
	 * from statusList at the same position, so all three arrays must keep the same order.
	 */
	private List<String> englishStatuses;
	private List<String> spanishStatuses;
	private List<String> statusList;

	@BindView(R.id.content)
	View mContainer;

	@BindView(R.id.ll_name_container)
	View mNameContainer;

	@BindView(R.id.offline_buttons)
	View mOfflineButtons;

	@BindView(R.id.btn_sign_in)
	View mSignInButton;

	@BindView(R.id.btn_sign_out)
	View mSignOutButton;

	@BindView(R.id.craftsmen_name)
	TextView mCraftsmenName;

	@BindView(R.id.craftsmen_id)
	TextView mCraftsmenId;

	@BindView(R.id.tv_total_hour)
	TextView mTotalHours;

	@BindView(R.id.labor_class)
	TextView mLaborClassView;

	@BindView(R.id.craftsmen_profile_image)
	ImageView craftsmenProfileImage;

	@BindView(R.id.ll_time_entry_container)
	LinearLayout timeEntryContainer;

	@BindView(R.id.crew_member_stop_watch)
	ImageView mStopWatch;

	@BindView(R.id.offline_buttons_and_time_entries_container)
	LinearLayout mButtonsAndEntriesContainer;

	@BindView(R.id.exempted_warning_view)
	View exemptionWarningView;

	private View.OnClickListener containerClickListener;
	/**
	 * This one listener serves the profile image, both offline buttons and the stopwatch. Each of
	 * those views is tagged with the bound CrewMember2, so the listener can read the member from
	 * getTag().
	 */
	private View.OnClickListener clickListener;
	private LayoutInflater inflater;
	/**
	 * These are static, so each new holder overwrites them for all holders. The static
	 * formatTimeRange reads them, so a holder must exist first. The pattern gives a 12-hour clock,
	 * e.g. 13:05 becomes "01:05 PM".
	 */
	private static SimpleDateFormat timeFormat;
	private static int redHighlightColor;

	CrewCraftsmenViewHolder(View itemView, View.OnClickListener clickListener,
							View.OnClickListener containerClickListener) {
		super(itemView);
		ButterKnife.bind(this, itemView);
		this.clickListener = clickListener;
		englishStatuses = Arrays.asList(itemView.getResources().getStringArray(R.array.status_list_english));
		spanishStatuses = Arrays.asList(itemView.getResources().getStringArray(R.array.status_list_spanish));
		statusList = Arrays.asList(itemView.getResources().getStringArray(R.array.status_list));
		this.containerClickListener = containerClickListener;
		inflater = LayoutInflater.from(itemView.getContext());
		timeFormat = new SimpleDateFormat("hh:mm aa", Locale.US);
		redHighlightColor = ContextCompat.getColor(itemView.getContext(), R.color.apache_red);
	}

	/**
	 * object must be a CrewMember2 or the cast throws. A null selectedDate turns off the other-day
	 * underlining.
	 */
	public void bindCraftsman(Object object, boolean isCurrentWeek, Date selectedDate, boolean isRegularTime, boolean isOfflineMode) {

		if (containerClickListener != null) {
			mContainer.setOnClickListener(containerClickListener);
		}

		CrewMember2 craftsmenInfo = (CrewMember2) object;

		// A member with a null or empty craftsman ID is shown in brackets, e.g. "[Name]".
		if (TextUtils.isEmpty(craftsmenInfo.getCraftsmanApacheId())) {
			mCraftsmenName.setText("[" + craftsmenInfo.getName() + "]");
			mCraftsmenName.getMeasuredWidth();
		}
		else {
			mCraftsmenName.setText(craftsmenInfo.getName());
			mCraftsmenName.getMeasuredWidth();
		}

		exemptionWarningView.setVisibility(craftsmenInfo.isAutoCorrectionDisabled() ? View.VISIBLE : View.GONE);

		mLaborClassView.setText(craftsmenInfo.getLaborClass());
		String totalHours;
		// Synced members show hours to two decimals (38.5 becomes "38.50") and their ID. Unsynced
		// members get the default hours string and a blank ID.
		if (craftsmenInfo.isSyncedWithServer()) {
			totalHours = String.format(Locale.US, "%.2f", craftsmenInfo.getTotalHoursWorkedCurrentWeek());
			mCraftsmenId.setText(craftsmenInfo.getCraftsmanApacheId());
		}
		else {
			totalHours = ContextProvider.getContext().getString(R.string.default_no_of_hours_worked);
			mCraftsmenId.setText("");
		}

		// The yellow span covers characters 0 to totalHours.length(), so it marks the figure only
		// while the hrs_this_week format starts with it; "42.25" gives the span 0–5.
		SpannableStringBuilder hoursDescription =
				new SpannableStringBuilder(String.format(Locale.US, mTotalHours.getContext().getString(R.string.hrs_this_week), totalHours));
		// more than 40 hours in the week are highlighted
		if (craftsmenInfo.getTotalHoursWorkedCurrentWeek() > 40.0F) {
			hoursDescription.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mTotalHours.getContext(), R.color.warning_yellow)), 0, totalHours.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		mTotalHours.setText(hoursDescription);
		mTotalHours.setVisibility(isRegularTime ? View.VISIBLE : View.INVISIBLE);

		String imageURL = craftsmenInfo.getProfileImageUrl();

		if (imageURL == null || TextUtils.isEmpty(imageURL.trim())) {
			imageURL = craftsmenInfo.getProfileImageUrl();
		}

		if (imageURL != null && !TextUtils.isEmpty(imageURL.trim())) {
			Picasso.get()
					.load(AppUtils.addWidthParam(imageURL, (float) craftsmenProfileImage.getWidth()))
					.placeholder(R.drawable.icon_profilephotoplaceholder)
					.error(R.drawable.icon_profilephotoplaceholder)
					.into(craftsmenProfileImage);
		}
		else {
			// Cancelling stops a load still pending from this view's previous binding from
			// replacing the placeholder after recycling.
			Picasso.get().cancelRequest(craftsmenProfileImage);
			craftsmenProfileImage.setImageResource(R.drawable.icon_profilephotoplaceholder);
		}
		craftsmenProfileImage.setTag(craftsmenInfo);
		craftsmenProfileImage.setOnClickListener(clickListener);

		if (isOfflineMode) {
			mOfflineButtons.setVisibility(View.VISIBLE);
			mStopWatch.setVisibility(View.GONE);
		}
		else {
			mStopWatch.setVisibility(View.VISIBLE);
			mOfflineButtons.setVisibility(View.GONE);
		}

		mSignInButton.setTag(craftsmenInfo);
		mSignOutButton.setTag(craftsmenInfo);
		mSignInButton.setOnClickListener(clickListener);
		mSignOutButton.setOnClickListener(clickListener);

		mStopWatch.setTag(craftsmenInfo);
		mStopWatch.setOnClickListener(clickListener);

		timeEntryContainer.removeAllViews();

		RealmList<TimeEntry> timeEntries = craftsmenInfo.getEntries();

		String specialStatus = "";
		// No sorting happens here; the list's stored order decides which entry counts as the
		// latest.
		TimeEntry lastEntry = timeEntries.size() > 0 ? timeEntries.get(timeEntries.size() - 1) : null;
		if (lastEntry != null && lastEntry.isSpecialStatus()) {
			if (lastEntry.getSpecialStatus() != null) {
				specialStatus = TimeEntry.sanitizeSpecialStatus(lastEntry.getSpecialStatus());
				// English is tried before Spanish. A status found in neither list is shown as
				// sanitized, not upper-cased.
				int index = englishStatuses.indexOf(specialStatus) == -1 ?
						spanishStatuses.indexOf(specialStatus) : englishStatuses.indexOf(specialStatus);

				if (index != -1) {
					specialStatus = statusList.get(index);
					specialStatus = specialStatus.toUpperCase();
				}
			}

			// A single row, allowed two lines and centred in offline mode, replaces all time rows.
			// A null status leaves its text empty.
			View container = inflater.inflate(R.layout.layout_start_end_time, timeEntryContainer, false);
			((TextView) container.findViewById(R.id.tv_start_time)).setMaxLines(2);
			((TextView) container.findViewById(R.id.tv_start_time)).setText(specialStatus);
			if (isOfflineMode) {
				((LinearLayout) container).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			}
			timeEntryContainer.removeAllViews();
			timeEntryContainer.addView(container, 0);
		}
		else {

			// A sign-in followed directly by a sign-out makes one row, and i++ skips the sign-out.
			// A sign-in with no sign-out after it gets an open end, any other non-status entry
			// gets a blank start, and special-status entries are skipped. E.g. [in 08:00, out
			// 12:00, in 13:00] puts a red "01:00 PM –  " (final entry) above "08:00 AM – 12:00
			// PM".
			for (int i = 0; i < timeEntries.size(); i++) {
				TimeEntry timeEntry = timeEntries.get(i);
				if (!timeEntry.isSpecialStatus()) {

					CharSequence time;
					if (timeEntry.isSignIn()) {
						specialStatus = appendSpecialStatus(timeEntry, specialStatus);

						if (i + 1 < timeEntries.size() && timeEntries.get(i + 1).isSignOut()) {
							TimeEntry signOut = timeEntries.get(i + 1);
							time = formatTimeRange(timeEntry, signOut, i == timeEntries.size() - 1, selectedDate);
							i++;

							if (signOut != null) {
								specialStatus = appendSpecialStatus(signOut, specialStatus);
							}
						}
						else {
							time = formatTimeRange(timeEntry, null, i == timeEntries.size() - 1, selectedDate);
						}
					}
					else {
						time = formatTimeRange(null, timeEntry, false, selectedDate);
					}

					View container = inflater.inflate(R.layout.layout_start_end_time, timeEntryContainer, false);
					((TextView) container.findViewById(R.id.tv_start_time)).setText(time);

					// i is read after a pair has advanced it. So the small bottom margin goes to a
					// first pair (i becomes 1) and to single entries at index 0 or 1, but never to
					// rows starting at index 2 or later.
					if (i <= 1) {
						int margin = container.getContext().getResources().getDimensionPixelSize(R.dimen.margin_small);
						LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) container.getLayoutParams());
						params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, margin);
						container.setLayoutParams(params);
					}

					timeEntryContainer.addView(container, 0);
				}
			}

			// Statuses gathered from sign-in and sign-out entries, joined with ", ", go in one row
			// above all time rows.
			if (!specialStatus.isEmpty()) {
				View container = inflater.inflate(R.layout.layout_start_end_time, timeEntryContainer, false);
				((TextView) container.findViewById(R.id.tv_start_time)).setText(specialStatus);
				timeEntryContainer.addView(container, 0);
			}
		}

		View mButtonContainer = isOfflineMode ? mOfflineButtons : mStopWatch;

		// Past weeks only hide the control. A special status as the last entry also greys and
		// disables the photo, and otherwise the photo is restored.
		if (!isCurrentWeek) {
			mButtonContainer.setVisibility(View.GONE);
		}
		else if (lastEntry != null && lastEntry.isSpecialStatus()) {
			mButtonContainer.setVisibility(View.GONE);
			craftsmenProfileImage.setColorFilter(Color.argb(150, 200, 200, 200));
			craftsmenProfileImage.setEnabled(false);
		}
		else {
			mButtonContainer.setVisibility(View.VISIBLE);
			craftsmenProfileImage.setColorFilter(null);
			craftsmenProfileImage.setEnabled(true);
		}

		boolean isSignedIn = craftsmenInfo.isSignedIn();

		mStopWatch.setImageResource(isSignedIn ? R.drawable.icn_stopwatch_signedin
				: R.drawable.icn_stopwatch_signedout);
		mStopWatch.setSelected(isSignedIn);

		mSignInButton.setSelected(isSignedIn);
	}

	@Override
	public void bind(Object object) {
		// Defaults are: current week, no underlining, hours shown and online controls.
		bindCraftsman(object, true, null, true, false);
	}

	/**
	 * Adds this entry's status, mapped and upper-cased when listed, to the running text: "" plus
	 * "A" gives "A", and then adding "B" gives "A, B". A null status returns the input unchanged.
	 */
	private String appendSpecialStatus(TimeEntry timeEntry, String specialStatus) {
		if (timeEntry.getSpecialStatus() != null) {
			String specialStatusLocal = TimeEntry.sanitizeSpecialStatus(timeEntry.getSpecialStatus());

			int index = englishStatuses.indexOf(specialStatusLocal) == -1 ? spanishStatuses.indexOf(specialStatusLocal)
					: englishStatuses.indexOf(specialStatusLocal);

			if (index != -1) {
				specialStatusLocal = statusList.get(index);
				specialStatusLocal = specialStatusLocal.toUpperCase();
			}

			specialStatus = specialStatus.isEmpty() ? specialStatus.concat(specialStatusLocal)
					: specialStatus.concat(", " + specialStatusLocal);
		}
		return specialStatus;
	}

	private static CharSequence formatTimeRange(TimeEntry startTime, TimeEntry endTime, boolean isFinished,
									 Date selectedDate) {
		String start = startTime != null ? timeFormat.format(startTime.getEntryTimestamp())
				: " ";
		String end = endTime != null ? timeFormat.format(endTime.getEntryTimestamp())
				: " ";
		String time = String.format(Locale.US, "%s \u2013 %s", start, end);

		SpannableStringBuilder displayString = new SpannableStringBuilder(time);
		if (isFinished) {
			displayString.setSpan(new ForegroundColorSpan(redHighlightColor), 0, time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		// times on another day than the selected date are underlined
		boolean isStartBig = selectedDate != null && startTime != null && !AppUtils.isSameDay(
				startTime.getEntryTimestamp(), selectedDate);
		boolean isEndBig = selectedDate != null && endTime != null && !AppUtils.isSameDay(
				endTime.getEntryTimestamp(), selectedDate);

		if (isStartBig) {
			UnderlineSpan highlightSpan = new UnderlineSpan();
			displayString.setSpan(highlightSpan, 0, start.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		if (isEndBig) {
			UnderlineSpan highlightSpan = new UnderlineSpan();
			// Adding 3 skips " – " (space, en dash, space). With start "08:00 AM" (8 characters),
			// the underline runs from index 11 to the end.
			displayString.setSpan(highlightSpan, start.length() + 3, displayString.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return displayString;
	}
}
