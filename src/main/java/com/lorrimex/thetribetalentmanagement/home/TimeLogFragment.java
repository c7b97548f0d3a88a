/*
 * Shows a week of time entries as a flat list built from a loader result. Each day gets a header,
 * then each job gets its sign-in/sign-out time ranges followed by a job name row. The first load
 * runs with no date bounds. Picking a date in the calendar dialog clears the list, retitles the
 * action bar and restarts the loader for the Monday-to-Sunday week around that date. Between
 * request and result the wrapping adapter is in its loading state and the empty view is hidden;
 * onLoadFinished rebuilds the rows and may reveal the empty view.
 */
package com.lorrimex.thetribetalentmanagement.home;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.ApacheFragment;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.timetracker.DatePickerDialog;
import com.lorrimex.thetribetalentmanagement.timetracker.EntryTimestampComparator;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.lorrimex.thetribetalentmanagement.utilities.LoadingWrapperAdapter;

import app.model.TimeEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class TimeLogFragment extends ApacheFragment implements DatePickerDialog.DateSetListener {

    private LoadingWrapperAdapter adapter;
    private TimeLogAdapter items;
    private Calendar calendar;

    /**
     * Static so the static formatTimeRange can read it. It is set in onViewCreated before the
     * loader is started, so it is ready before any result is formatted.
     */
    static int accentColor;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(android.R.id.empty)
    View mEmptyView;

    /**
     * Twelve-hour clock with an AM/PM marker, shared by every formatted range.
     */
    private static final SimpleDateFormat timeFormat =
            new SimpleDateFormat("hh:mm aa", Locale.US);
    private LoaderManager.LoaderCallbacks<ArrayList<TimeEntry>> loaderCallbacks =
            new LoaderManager.LoaderCallbacks<ArrayList<TimeEntry>>() {
                @Override
                public Loader<ArrayList<TimeEntry>> onCreateLoader(int id, Bundle args) {
                    Date startDate = null;
                    Date endDate = null;
                    // The first load passes no bundle, so both bounds stay null when handed to
                    // TimeLogLoader. Later loads carry the week bounds that onDateSet puts in.
                    if (args != null) {
                        startDate = (Date) args.getSerializable("StartDate");
                        endDate = (Date) args.getSerializable("EndDate");
                    }
                    return new TimeLogLoader(getActivity(), startDate, endDate);
                }

                @Override
                public void onLoadFinished(Loader<ArrayList<TimeEntry>> loader,
                              final ArrayList<TimeEntry> timeEntries) {

                    // Ends the loading state turned on in onViewCreated or onDateSet, before the
                    // rows are rebuilt.
                    adapter.setLoadingDelayed(false);
                    populateItems(timeEntries);

                    // The adapter's count always includes its trailing hint row.
                    if (items.getItemCount() == 1) {
                        mEmptyView.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onLoaderReset(Loader<ArrayList<TimeEntry>> loader) {
                }
            };

    private void updateTitle(Calendar cal) {
        Date startDate = startOfWeek(cal);
        Date endDate = endOfWeek(cal);
        // Example: a calendar on Wednesday 4/23/2003 yields the title "4/21/03 - 4/27/03".
        SimpleDateFormat format = new SimpleDateFormat("M/d/yy", Locale.US);
        setActionBarTitle(String.format(Locale.US, "%s - %s",
                format.format(startDate), format.format(endDate)), getActivity());
    }

    private void addJobItem(String jobName) {
        addItem(TimeLogAdapter.TimeLogItem.ItemType.JOB, jobName);
    }

    private void addTimeEntryItem(String time) {
        addItem(TimeLogAdapter.TimeLogItem.ItemType.TIME_ENTRY, time);
    }

    private void setupRecyclerView() {
        // The calendar starts at the current time and is moved only by onDateSet. The date picker
        // opens on its month, day and year.
        calendar = Calendar.getInstance();

        items = new TimeLogAdapter();
        // The RecyclerView shows the wrapper, while rows are added to and cleared from the inner
        // TimeLogAdapter.
        adapter = new LoadingWrapperAdapter(items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_time_log, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_log, container, false);

        ButterKnife.bind(this, view);
        // Without this, onCreateOptionsMenu is not called and the calendar action never appears.
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_calendar) {
            DatePickerDialog.newInstance(calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DATE), calendar.get(Calendar.YEAR), -1L, this)
                    .show(getChildFragmentManager(), "date");
        } else if (item.getItemId() == android.R.id.home) {
            // Up closes the hosting activity; the item is still passed to super afterwards.
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        accentColor = ContextCompat.getColor(getActivity(), R.color.apache_red);
        setupRecyclerView();
        // Loader id 0 is reused, so an existing loader for this fragment is reconnected rather
        // than started again.
        adapter.setLoadingDelayed(true);
        mEmptyView.setVisibility(View.GONE);
        updateTitle(Calendar.getInstance());
        LoaderManager.getInstance(this).initLoader(0, null, loaderCallbacks);
    }

    private void addDayHeader(Date date) {
        SimpleDateFormat headerFormat = new SimpleDateFormat("EEEE - M/dd/yyyy",
                Locale.getDefault());

        addItem(TimeLogAdapter.TimeLogItem.ItemType.HEADER, headerFormat.format(date));
    }

    private void addItem(TimeLogAdapter.TimeLogItem.ItemType type, String text) {
        TimeLogAdapter.TimeLogItem item = new TimeLogAdapter.TimeLogItem();
        item.setType(type);
        item.setText(text);
        items.addItem(item);
    }

    /**
     * Buckets entries by job name, keeping each job's entries in input order. Jobs later come out
     * in HashMap iteration order, which need not match the order in which they first appear.
     */
    private HashMap<String, ArrayList<TimeEntry>> groupByJob(ArrayList<TimeEntry> timeEntries) {
        HashMap<String, ArrayList<TimeEntry>> jobMap =
                new HashMap<>();
        for (TimeEntry entry : timeEntries) {
            if (!jobMap.containsKey(entry.getJobName())) {
                jobMap.put(entry.getJobName(), new ArrayList<TimeEntry>());
            }
            jobMap.get(entry.getJobName()).add(entry);
        }
        return jobMap;
    }

    @Override
    public void onDateSet(int monthOfYear, int dayOfMonth, int year) {
        calendar.set(year, monthOfYear, dayOfMonth);

        // The old week's rows are removed and redrawn at once so they do not stay on screen while
        // the new week loads.
        items.clearItems();
        items.notifyDataSetChanged();
        adapter.setLoadingDelayed(true);
        mEmptyView.setVisibility(View.GONE);
        updateTitle(calendar);

        Bundle args = new Bundle();
        args.putSerializable("StartDate", startOfWeek(calendar));
        args.putSerializable("EndDate", endOfWeek(calendar));

        // restartLoader drops any running load with id 0 and starts one with the new bounds.
        LoaderManager.getInstance(this).restartLoader(0, args, loaderCallbacks);
    }

    private void populateItems(ArrayList<TimeEntry> timeEntries) {
        // Clearing first makes each load result replace the list instead of appending to it; the
        // adapter is notified once at the end.
        items.clearItems();

        ArrayList<ArrayList<TimeEntry>> groupedByDay =
                groupByDay(timeEntries);
        for (ArrayList<TimeEntry> dayEntries : groupedByDay) {
            // EX: Monday - 4/21/2003
            addDayHeader(dayEntries.get(0).getEntryTimestamp());

            HashMap<String, ArrayList<TimeEntry>> jobMap =
                    groupByJob(dayEntries);
            for (String jobName : jobMap.keySet()) {
                ArrayList<TimeEntry> jobEntries = jobMap.get(jobName);
                // Sorting each job's entries by timestamp puts every sign-in next to the sign-out
                // that follows it, which the pairing below depends on.
                Collections.sort(jobEntries, new EntryTimestampComparator(
                        EntryTimestampComparator.SortOrder.ASCENDING));

                for (int i = 0; i < jobEntries.size(); i++) {
                    TimeEntry entry = jobEntries.get(i);
                    // Special-status entries never produce a row.
                    if (entry.isSpecialStatus()) {
                        continue;
                    }

                    CharSequence timeRange;
                    if (entry.isSignIn()) {
                        // In the paired case i + 1 exists, so lastForDay is always false here.
                        // Only a sign-in that is the job's final entry and has no sign-out is
                        // drawn in the accent colour. Example: entries in, out, in give "08:00 AM
                        // – 12:00 PM" uncoloured and "01:00 PM –  " coloured.
                        if (i + 1 < jobEntries.size() && jobEntries.get(i + 1).isSignOut()) {
                            timeRange = formatTimeRange(entry, jobEntries.get(i + 1),
                                    i == jobEntries.size() - 1);
                            i++; // Skip the sign out already paired with this sign in
                        } else {
                            timeRange = formatTimeRange(entry, null,
                                    i == jobEntries.size() - 1);
                        }
                    } else { // Entry is sign out
                        // A sign-out with no sign-in before it shows only its end time and is
                        // never accented.
                        timeRange = formatTimeRange(null, entry, false);
                    }

                    // EX: 06:48 AM – 06:50 AM
                    addTimeEntryItem(timeRange.toString());
                }
                // Add job name as a footer item
                addJobItem(jobName);
            }
        }
        items.notifyDataSetChanged();
    }

    /**
     * Copies the given time into a Monday-first calendar and moves it to that week's Monday,
     * keeping the time of day. Example: Wednesday 4/23/2003 at 3 PM becomes Monday 4/21/2003 at 3
     * PM.
     */
    private static Date startOfWeek(Calendar calendar) {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.setTime(new Date(calendar.getTimeInMillis()));
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return new Date(cal.getTimeInMillis());
    }

    /**
     * Splits entries into runs of the same day, relying on the input already being ordered by
     * time. A new group starts whenever an entry falls on a different day from the first entry of
     * the current group, so a day that reappears later starts a second group. Each group is
     * created right before an entry is added to it, so none is empty and populateItems can read
     * its first element.
     */
    private ArrayList<ArrayList<TimeEntry>> groupByDay(
            ArrayList<TimeEntry> entries) {
        ArrayList<ArrayList<TimeEntry>> grouped = new ArrayList<>();
        Date date = null;
        for (TimeEntry datum : entries) {
            if (!AppUtils.isSameDay(date, datum.getEntryTimestamp())) {
                date = datum.getEntryTimestamp();
                grouped.add(new ArrayList<TimeEntry>());
            }
            ArrayList<TimeEntry> dateRow = grouped.get(grouped.size() - 1);
            dateRow.add(datum);
        }
        return grouped;
    }

    @Override
    public String getTitle() {
        return null;
    }

    private static CharSequence formatTimeRange(TimeEntry sign_in,
                                                TimeEntry sign_out,
                                                boolean lastForDay) {
        // An absent side stays a single space, so a sign-in alone reads "08:00 AM –  " and a
        // sign-out alone "  – 05:00 PM".
        String time1 = " ";
        if (sign_in != null) {
            time1 = timeFormat.format(sign_in.getEntryTimestamp());
        }

        String time2 = " ";
        if (sign_out != null) {
            time2 = timeFormat.format(sign_out.getEntryTimestamp());
        }

        String timeRange = String.format(Locale.US, "%s – %s", time1, time2);

        final SpannableStringBuilder spannableStringBuilder =
                new SpannableStringBuilder(timeRange);
        // If the entry is the last one of its job for the day, color it accordingly
        if (lastForDay) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(accentColor), 0,
                    timeRange.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * Works like startOfWeek but moves to Sunday, which with Monday as first day ends the same
     * week: 4/23/2003 gives 4/27/2003.
     */
    private static Date endOfWeek(Calendar calendar) {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.setTime(new Date(calendar.getTimeInMillis()));
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        return new Date(cal.getTimeInMillis());
    }
}
