/*
 * Shows three weeks of daily work hours, ending with the week of a chosen date, as horizontally
 * scrolling bar graphs with a shared hour axis, plus a popup for a selected day. loadTimeLogs asks
 * a DateRangeLoader (loader id 1) for Monday two weeks back through Sunday. populateBars pads
 * missing days with empty Timesheets, hands the list to BarGraphAdapter, then builds axis labels
 * from its maximum. Selecting a bar fills a reused PopupWindow with the day and its hours, and a
 * TimeLogLoader (loader id 0) fetches that day's entries, which showTimeEntries groups by day and
 * job. Picking a date replaces calendar and reloads everything.
 */
package com.lorrimex.thetribetalentmanagement.home;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrimex.thetribetalentmanagement.ApacheFragment;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.loaders.DateRangeLoader;
import com.lorrimex.thetribetalentmanagement.timetracker.DatePickerDialog;
import com.lorrimex.thetribetalentmanagement.timetracker.EntryTimestampComparator;
import com.lorrimex.thetribetalentmanagement.ui.widget.BarGraph;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;

import app.model.TimeAdjustment;
import app.model.TimeEntry;
import app.model.Timesheet;
import app.model.WorkDayAdjustment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * This fragment displays the work hours of the current week and the two weeks before it in the form of bar graphs.
 * When a bar is selected, a popup appears that shows the standard and overtime hours of that day and its time entries.
 */
public class TimeLogGraphFragment extends ApacheFragment implements BarGraph.BarSelectionListener,
    View.OnClickListener, DatePickerDialog.DateSetListener {
  //region Fields

  static int accentColor;

  @BindView(R.id.root)
  View mRootView;

  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;

  @BindView(R.id.graph_values_axis_container)
  LinearLayout mAxisContainer;

  /**
   * Progress indicator that swaps visibility with mRootView while the week data loads.
   */
  @BindView(android.R.id.progress)
  View mProgressView;
  /**
   * Created on the first bar selection and reused afterwards; it is placed with showAtLocation, so
   * it is dismissed and shown again each time it moves.
   */
  private PopupWindow popupWindow;

  /**
   * Arrow image in the popup, mirrored by positionPopup so it points at the bar from either side.
   */
  private ImageView popupArrow;

  /**
   * Shared by the static formatTimeRange; twelve-hour clock with an AM/PM marker, e.g. 01:05 PM.
   */
  private static final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.US);

  private BarGraphAdapter barAdapter;

  /**
   * The chosen date, whose week anchors both the graph range and the date picker's initial value;
   * it keeps the time of day from when it was created.
   */
  private Calendar calendar;

  /**
   * The bar last passed to onBarSelected; positionPopup anchors the popup to it.
   */
  private View selectedBar;

  /**
   * Set in onActivityCreated; popup construction and the entry rows inflate through it.
   */
  LayoutInflater inflater;

  /**
   * Timesheets from the last range load, padded in place by populateBars with empty days.
   */
  private ArrayList<Timesheet> workDays;
  //endregion

  @Override
  public String getTitle() {
    return null;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_time_log_graph, container, false);
    // Fills the @BindView fields and the date picker click handler through the generated binding
    // class.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    inflater = LayoutInflater.from(getContext());
    // Stored in a static field so the static formatTimeRange can use it.
    accentColor = ContextCompat.getColor(getActivity(), R.color.apache_red);
    mRootView.setOnClickListener(this);
    mRecyclerView.setOnClickListener(this);
    // The popup sits at fixed screen coordinates, so any scroll dismisses it instead of leaving it
    // detached from its bar.
    mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (popupWindow != null && popupWindow.isShowing()) {
          popupWindow.dismiss();
        }
      }
    });
    // The graph starts at the current date; onDateSet moves it later.
    calendar = Calendar.getInstance();
    loadTimeLogs();
  }

  @OnClick(R.id.date_picker)
  public void showDatePicker() {
    // Arguments go in the order month, day of month, year, with the month zero-based as Calendar
    // stores it.
    DatePickerDialog
        .newInstance(calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), calendar.get(Calendar.YEAR), -1L, this)
        .show(getChildFragmentManager(), "date");
  }

  @Override
  public void onClick(View v) {
    if (popupWindow != null && popupWindow.isShowing()) {
      popupWindow.dismiss();
    }
  }

  @Override
  public void onBarSelected(Timesheet dayWork, float standardTime, float overtime, View bar) {
    bar.getLocationOnScreen(new int[2]);

    // Recorded before positioning, because positionPopup and the posted repositioning both read
    // it.
    selectedBar = bar;
    if (popupWindow == null) {
      popupWindow = new PopupWindow(getContext());
      View contentView = inflater.inflate(R.layout.bar_graph_popup, null, false);
      popupWindow.setContentView(contentView);
      popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
      popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
      popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), android.R.color.transparent));
      popupArrow = (ImageView) contentView.findViewById(R.id.graph_popup_bg);
      // Tapping the popup itself dismisses it through onClick.
      contentView.setOnClickListener(this);
    }

    // Dismissed so positionPopup can show it again at the new bar.
    popupWindow.dismiss();
    View content = popupWindow.getContentView();
    // The progress view stays up until showTimeEntries receives the day's entries and swaps the
    // two views.
    content.findViewById(R.id.graph_popup_progress).setVisibility(View.VISIBLE);
    content.findViewById(R.id.graph_popup_content).setVisibility(View.GONE);
    TextView tvDay = (TextView) content.findViewById(R.id.tv_day);
    tvDay.setText(new SimpleDateFormat("EEEE - MMMM d, yyyy", Locale.getDefault()).format(dayWork.getWorkDate()));

    String hoursStr;
    // With 8 standard and 1.5 overtime hours this reads "8.0 hrs ST | 1.5 hrs OT"; without
    // overtime only the standard part is shown.
    if (overtime > 0) {
      hoursStr = String.format(Locale.US, "%.1f hrs ST | %.1f hrs OT", standardTime, overtime);
    } else {
      hoursStr = String.format(Locale.US, "%.1f hrs ST ", standardTime);
    }

    SpannableStringBuilder hoursBold = new SpannableStringBuilder(hoursStr);
    if (overtime > 0) {
      int orange = ContextCompat.getColor(getContext(), R.color.bar_overtime);
      // The span runs from the "|" to the end, so "| 1.5 hrs OT" takes the overtime color; it is
      // only set when overtime exists, because only then does the string contain the separator.
      hoursBold.setSpan(new ForegroundColorSpan(orange), hoursStr.indexOf("|"), hoursStr.length(), Spannable
          .SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    TextView tvHours = (TextView) content.findViewById(R.id.tv_hours);
    tvHours.setText(hoursBold);


    LinearLayout timeEntryContainer = (LinearLayout) content.findViewById(R.id.time_entry_container);
    // Rows from the previous day are cleared at once, so they don't show under the new header
    // while loading.
    timeEntryContainer.removeAllViews();

    positionPopup();

    // The first placement uses the popup's earlier measured size; after the new content is laid
    // out, the popup is placed again with its current size.
    content.post(new Runnable() {
      @Override
      public void run() {
        popupWindow.dismiss();
        positionPopup();
      }
    });

    // load in time entries
    Bundle args = new Bundle();
    // The request covers one day, from the work date to 24 hours later; the keys must match those
    // read in timeEntriesCallbacks.
    args.putSerializable("StartDate", dayWork.getWorkDate());
    args.putSerializable("ENDDate", new Date(dayWork.getWorkDate().getTime() + DateUtils.DAY_IN_MILLIS));
    // Restarting rather than initializing the loader drops the previous day's loader and its
    // cached entries, so each selection fetches anew.
    getLoaderManager().restartLoader(0, args, timeEntriesCallbacks);
  }

  @Override
  public void onNothingSelected() {
    if (popupWindow != null && popupWindow.isShowing()) {
      popupWindow.dismiss();
    }
  }

  private void loadTimeLogs() {
    // The graph stays hidden until populateBars runs with the loaded data.
    mRootView.setVisibility(View.GONE);
    mProgressView.setVisibility(View.VISIBLE);
    Date startDate = getWeekStart(calendar);
    // The range starts on Monday of the chosen week minus 14 days. If a Wednesday is chosen, it
    // runs from the Monday two weeks earlier to that week's Sunday, 21 days in all. populateBars
    // rebuilds the same range and must stay in step with it.
    startDate = new Date(startDate.getTime() - DateUtils.WEEK_IN_MILLIS * 2);
    Date endDate = getWeekEnd(calendar);
    Bundle args = new Bundle();
    args.putSerializable("StartDate", startDate);
    args.putSerializable("ENDDate", endDate);
    // Loader id 1 is for days and id 0 for a day's time entries, so the two loads don't replace
    // each other.
    getLoaderManager().restartLoader(1, args, workDaysCallbacks);
  }

  private void populateAxisLabels() {
    if (getContext() == null) {
      // activity may have been closed while this runnable was in the queue
      return;
    }
    // Even and at least 12, as set by BarGraphAdapter.setData.
    float maxHours = barAdapter.getMaxHours();

    mAxisContainer.removeAllViews();
    LayoutInflater inflater = LayoutInflater.from(getContext());
    TextView zeroHour;

    // Labels run from the top down in steps of 2 hours, each followed by a spacer, and end with 0.
    // For 14 hours this gives 14, 12, ..., 2 and then "0 hr": eight labels and seven spacers.
    for (int i = (int) maxHours / 2; i > 0; i--) {
      zeroHour = (TextView) inflater.inflate(R.layout.bar_graph_axis_label, mAxisContainer, false);
      zeroHour.setText(String.format(Locale.US, "%d hr", i * 2));
      mAxisContainer.addView(zeroHour);

      inflater.inflate(R.layout.bar_graph_space_vertical, mAxisContainer);
    }

    zeroHour = (TextView) inflater.inflate(R.layout.bar_graph_axis_label, mAxisContainer, false);
    zeroHour.setText("0 hr");
    mAxisContainer.addView(zeroHour);

  }

  private void populateBars() {
    // Shows the graph now that data has arrived.
    mRootView.setVisibility(View.VISIBLE);
    mProgressView.setVisibility(View.GONE);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
    mRecyclerView.setLayoutManager(layoutManager);

    // Same range as loadTimeLogs: the chosen week's Monday minus two weeks through its Sunday,
    // both keeping the calendar's time of day.
    Date startDate = getWeekStart(calendar);
    startDate = new Date(startDate.getTime() - DateUtils.WEEK_IN_MILLIS * 2);
    Date endDate = getWeekEnd(calendar);

    // A null result from the loader is treated as no recorded days, so every day becomes a filler.
    if (workDays == null) {
      workDays = new ArrayList<>();
    }

    // Walks each day from startDate through endDate so that each has a Timesheet in workDays. For
    // each day the scan stops at the first timesheet that is either later than the day, inserting
    // an empty one before it, or on the same day, leaving it as is.
    do {
      boolean found = false;

      for (int i = 0; i < workDays.size(); i++) {
        Date workDate = workDays.get(i).getWorkDate();
        if (startDate.before(workDate)) {
          Timesheet filler = new Timesheet();
          filler.setWorkDate(startDate);
          filler.setJobs(null);
          filler.setOvertimes(new ArrayList<WorkDayAdjustment>());
          filler.setStandardTimes(new ArrayList<TimeAdjustment>());
          // Inserting at i keeps the padded list in date order when workDays arrives sorted.
          workDays.add(i, filler);
          found = true;
          break;
        }

        if (AppUtils.isSameDay(workDate, startDate)) {
          found = true;
          break;
        }
      }

      // occurs when startDate is first inside the loop -- if there are no workDays, or startDate is later
      // than all of the workDays
      if (!found) {
        Timesheet filler = new Timesheet();
        filler.setWorkDate(startDate);
        filler.setJobs(null);
        filler.setOvertimes(new ArrayList<WorkDayAdjustment>());
        filler.setStandardTimes(new ArrayList<TimeAdjustment>());
        workDays.add(filler);
      }

      // The loop runs at least once and stops once startDate passes endDate, so a 21-day range
      // yields at least 21 timesheets, which setData splits into three weeks.
      startDate = nextDay(startDate);
    }
    while (!startDate.after(endDate));

    // A new adapter is built on every load, which also recomputes the axis maximum for the new
    // data.
    barAdapter = new BarGraphAdapter(this);
    barAdapter.setData(workDays);
    mRecyclerView.setAdapter(barAdapter);

    // scroll to the end
    mRecyclerView.scrollToPosition(barAdapter.getItemCount() - 1);

    // Posted so the labels are built after the current layout pass.
    mAxisContainer.post(() -> populateAxisLabels());
  }

  private void positionPopup() {
    View bar = selectedBar;
    // Nothing is shown until a bar has been selected.
    if (bar == null) return;
    int[] location = new int[2];
    bar.getLocationOnScreen(location);

    View content = popupWindow.getContentView();
    // If the popup would run past the list's right edge when placed right of the bar, it goes to
    // the left instead; vertically it is centred on the bar's top edge.
    if ((location[0] + bar.getWidth() + content.getMeasuredWidth()) > mRecyclerView.getRight()) {
      // show to the left of the bar
      popupWindow.showAtLocation(mRecyclerView, Gravity.NO_GRAVITY, location[0] - content.getMeasuredWidth(), location[1] - content.getMeasuredHeight() / 2);
      // The arrow keeps its drawn direction on the left side and is mirrored with scaleX -1 on the
      // right side, so it points at the bar either way.
      popupArrow.setScaleX(1f);
    } else {
      // show to the right of the bar
      popupWindow.showAtLocation(mRecyclerView, Gravity.NO_GRAVITY, location[0] + bar.getWidth(), location[1] - content.getMeasuredHeight() / 2);
      popupArrow.setScaleX(-1f);
    }
  }

  private static Date nextDay(Date day) {
    // Adds DateUtils.DAY_IN_MILLIS, a fixed 24 hours, to the instant.
    return new Date(day.getTime() + DateUtils.DAY_IN_MILLIS);
  }

  //region Time entry logic
  private HashMap<String, ArrayList<TimeEntry>> groupByJob(ArrayList<TimeEntry> timeEntries) {
    // Entries keep their input order within each job; HashMap iteration order is unspecified, so
    // the jobs come out in no fixed order.
    HashMap<String, ArrayList<TimeEntry>> jobTimeEntries = new HashMap<>();

    for (TimeEntry entry : timeEntries) {
      if (!jobTimeEntries.containsKey(entry.getJobName())) {
        jobTimeEntries.put(entry.getJobName(), new ArrayList<TimeEntry>());
      }
      jobTimeEntries.get(entry.getJobName()).add(entry);
    }
    return jobTimeEntries;
  }

  private ArrayList<ArrayList<TimeEntry>> groupByDay(ArrayList<TimeEntry> timeEntries) {
    // A new group starts whenever an entry falls on a different day from the current group's first
    // entry, so only consecutive same-day entries are grouped; input ordered by day gives one
    // group per day.
    ArrayList<ArrayList<TimeEntry>> dailyTimeEntries = new ArrayList<>();
    Date latest = null;

    for (TimeEntry entry : timeEntries) {
      if (!AppUtils.isSameDay(latest, entry.getEntryTimestamp())) {
        latest = entry.getEntryTimestamp();
        dailyTimeEntries.add(new ArrayList<TimeEntry>());
      }

      dailyTimeEntries.get(dailyTimeEntries.size() - 1).add(entry);
    }

    return dailyTimeEntries;
  }

  private void showTimeEntries(ArrayList<TimeEntry> timeEntries) {
    popupWindow.dismiss();
    View content = popupWindow.getContentView();
    content.findViewById(R.id.graph_popup_progress).setVisibility(View.GONE);
    content.findViewById(R.id.graph_popup_content).setVisibility(View.VISIBLE);
    LinearLayout timeEntryContainer = (LinearLayout) content.findViewById(R.id.time_entry_container);
    // Clears the rows so a repeated delivery from the loader doesn't duplicate them.
    timeEntryContainer.removeAllViews();

    ArrayList<ArrayList<TimeEntry>> dailyEntries = groupByDay(timeEntries);

    for (ArrayList<TimeEntry> entries : dailyEntries) {
      HashMap<String, ArrayList<TimeEntry>> jobEntries = groupByJob(entries);

      for (String jobName : jobEntries.keySet()) {
        ArrayList<TimeEntry> jobTimeEntries = jobEntries.get(jobName);

        // Sorted ascending by timestamp so that a sign-in is directly followed by its matching
        // sign-out.
        Collections.sort(jobTimeEntries, new EntryTimestampComparator(EntryTimestampComparator.SortOrder.ASCENDING));

        for (int i = 0; i < jobTimeEntries.size(); i++) {
          // a sign in followed by a sign out is shown as one range
          TimeEntry entry = jobTimeEntries.get(i);

          // Entries with a special status add no row.
          if (entry.isSpecialStatus()) {
            continue;
          }

          CharSequence time;

          // Example: sign-in 08:00 AM, sign-out 12:00 PM and sign-in 01:00 PM give "08:00 AM –
          // 12:00 PM" for the pair. The third entry gives an open range starting 01:00 PM, and as
          // the job's last entry it is passed isLast true.
          if (entry.isSignIn() && i + 1 < jobTimeEntries.size() && jobTimeEntries.get(i + 1).isSignOut()) {
            time = formatTimeRange(entry, jobTimeEntries.get(i + 1), i == jobTimeEntries.size() - 1);
            // skip next entry since we have taken care of it
            i++;
          }
          // a sign in that is not followed by a sign out has an open end
          else if (entry.isSignIn()) {
            time = formatTimeRange(entry, null, i == jobTimeEntries.size() - 1);
          }
          else {
            // Any other entry, such as a sign-out without a sign-in before it, is shown with a
            // blank start.
            time = formatTimeRange(null, entry, false);
          }

          addTimeEntryView(time.toString(), timeEntryContainer);
        }

        // The job name row follows that job's time ranges.
        addMessageView(jobName, timeEntryContainer);
      }
    }

    // Placed again now that the content has changed size, and once more after layout, as in
    // onBarSelected.
    positionPopup();
    selectedBar.post(new Runnable() {
      @Override
      public void run() {
        popupWindow.dismiss();
        positionPopup();
      }
    });
  }

  /**
   * A missing end is replaced by a single space beside the en dash; when isLast is set, the
   * returned builder carries the accent color stored in onActivityCreated over the whole string.
   */
  private static CharSequence formatTimeRange(TimeEntry start, TimeEntry end, boolean isLast) {
    String startTimestamp = (start != null) ? timeFormat.format(start.getEntryTimestamp()) : " ";
    String endTimestamp = (end != null) ? timeFormat.format(end.getEntryTimestamp()) : " ";

    String time = String.format(Locale.US, "%s \u2013 %s", startTimestamp, endTimestamp);
    SpannableStringBuilder s = new SpannableStringBuilder(time);

    if (isLast) {
      s.setSpan(new ForegroundColorSpan(TimeLogGraphFragment.accentColor), 0, time.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    return s;
  }

  private void addTimeEntryView(String timeRange, ViewGroup parent) {
    TextView tvTimeEntry = (TextView) inflater.inflate(R.layout.graph_popup_time_entry, parent, false);
    tvTimeEntry.setText(timeRange);
    parent.addView(tvTimeEntry);
  }

  private void addMessageView(String message, ViewGroup parent) {
    TextView tvMessage = (TextView) inflater.inflate(R.layout.graph_popup_message, parent, false);
    tvMessage.setText(message);
    parent.addView(tvMessage);
  }

  private LoaderManager.LoaderCallbacks<ArrayList<TimeEntry>> timeEntriesCallbacks =
      new LoaderManager.LoaderCallbacks<ArrayList<TimeEntry>>() {
    @Override
    public Loader<ArrayList<TimeEntry>> onCreateLoader(int i, Bundle bundle) {
      // Without a bundle both dates stay null, and TimeLogLoader then leaves the request's dates
      // and user name unset.
      Date startDate = null, endDate = null;
      if (bundle != null) {
        startDate = (Date) bundle.getSerializable("StartDate");
        endDate = (Date) bundle.getSerializable("ENDDate");
      }
      return new TimeLogLoader(getActivity(), startDate, endDate);
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<TimeEntry>> loader, ArrayList<TimeEntry> data) {
      // Runs for each delivery, including cached entries redelivered when loading starts again and
      // the empty list sent after a failed request.
      showTimeEntries(data);
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<TimeEntry>> loader) {

    }
  };
  //endregion

  //region Timesheet logic
  private LoaderManager.LoaderCallbacks<ArrayList<Timesheet>> workDaysCallbacks =
      new LoaderManager.LoaderCallbacks<ArrayList<Timesheet>>() {
    @Override
    public Loader<ArrayList<Timesheet>> onCreateLoader(int i, Bundle bundle) {
      // Unlike the time-entry callbacks, this expects a bundle, which loadTimeLogs always
      // supplies.
      Date startDate = (Date) bundle.getSerializable("StartDate");
      Date endDate = (Date) bundle.getSerializable("ENDDate");

      return new DateRangeLoader(getActivity(), startDate, endDate);
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<Timesheet>> loader, ArrayList<Timesheet> data) {
      // The loaded list itself is kept and later padded in place by populateBars.
      workDays = data;
      populateBars();
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<Timesheet>> loader) {

    }
  };
  //endregion

  //region Date logic
  private static Date getWeekStart(Calendar now) {
    // With Monday as the first day of the week, setting DAY_OF_WEEK to Monday moves to the Monday
    // on or before the given date, keeping its time of day; a Sunday maps to the Monday six days
    // earlier.
    Calendar calendar = Calendar.getInstance();
    calendar.setFirstDayOfWeek(Calendar.MONDAY);
    calendar.setTime(new Date(now.getTimeInMillis()));
    calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
    return new Date(calendar.getTimeInMillis());
  }

  private static Date getWeekEnd(Calendar now) {
    Calendar calendar = Calendar.getInstance();
    calendar.setFirstDayOfWeek(Calendar.MONDAY);
    calendar.setTime(new Date(now.getTimeInMillis()));
    // Moves to the Sunday that ends the same Monday-based week, on or after the given date.
    calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
    return new Date(calendar.getTimeInMillis());
  }

  @Override
  public void onDateSet(int month, int day, int year) {
    // month goes straight to Calendar.set, matching the zero-based value handed to the picker in
    // showDatePicker; the time of day stays unchanged.
    calendar.set(year, month, day);
    loadTimeLogs();
  }
  //endregion
}
