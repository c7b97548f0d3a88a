/*
 * Drives the attendance screen's list of three fixed rows, for either one day or a list of days: a
 * summary header, a stacked bar chart with per-status totals, and a tabbed pager of absent
 * craftsmen. The adapter turns the reports into count maps keyed by AttendanceStatus ordinal,
 * dailyTotals for one day or weeklyStats for several, and passes those maps to the header and
 * graph holders, while the tabs holder gets the raw report or reports. setDailyRecord or
 * setAttendanceList fills the maps; until then the header shows dots or zeros and the graph area
 * collapses to zero height. The tabs holder builds a new pager adapter on each bind, which groups
 * absent workers by craft into pages and by absence type within a page.
 */
package com.lorrimex.thetribetalentmanagement.attendance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.BaseViewHolder;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.messages.ComposeActivity;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import app.model.enums.AttendanceStatus;
import app.model.enums.CraftCategory;
import app.review.attendance.AttendanceReport;
import app.review.attendance.CraftAttendance;
import app.review.attendance.EntryTypeAttendance;
import app.review.attendance.WorkerRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AttendanceFragmentAdapter extends RecyclerView.Adapter<BaseViewHolder> {

  /**
   * Reports for the weekly view, one per day, in the order their bars are drawn.
   */
  private List<AttendanceReport> attendanceList;
  private Context context;
  /**
   * The single report for the daily view, and what the tabs row is bound to in daily mode.
   */
  private AttendanceReport dailyRecord;
  /**
   * Fixed at construction and passed to every holder; it selects which of the two data paths below
   * is used.
   */
  private boolean daily;
  /**
   * Daily counts keyed by AttendanceStatus ordinal, with ABSENT holding the sum of the four
   * absence kinds. It stays empty until updateSummary runs, and the holders treat a missing
   * PRESENT entry as not loaded yet.
   */
  private SparseArray<Integer> dailyTotals = new SparseArray<>();
  /**
   * Weekly data: key 0 holds the totals map, key 1 maps list index to day key, and each day key
   * holds that day's counts. It is null until buildDailyStats runs.
   */
  private SparseArray<SparseArray<Integer>> weeklyStats = null;

  /**
   * Daily constructor. It does not fill dailyTotals, so the counts stay empty until setDailyRecord
   * is called.
   */
  AttendanceFragmentAdapter(Context c, boolean daily, AttendanceReport a) {
    context = c;
    dailyRecord = a;
    this.daily = daily;
  }

  /**
   * Replaces the report and recomputes dailyTotals. It does not rebind the rows, so holders show
   * the new numbers only once they are bound again.
   */
  public void setDailyRecord(AttendanceReport attendanceRecord) {
    dailyRecord = attendanceRecord;
    updateSummary();
  }

  /**
   * Does nothing in weekly mode, and needs dailyRecord and its summary to be non-null. Example:
   * present 8, noShows 1, quit 0, terminated 0, timeOff 1 gives ABSENT 2, so the header shows 8
   * present and 2 absent.
   */
  public void updateSummary() {
    if (daily) {
      dailyTotals.put(AttendanceStatus.PRESENT.ordinal(), dailyRecord.attendanceSummary.present);
      dailyTotals.put(AttendanceStatus.NOSHOW.ordinal(), dailyRecord.attendanceSummary.noShows);
      dailyTotals.put(AttendanceStatus.QUIT.ordinal(), dailyRecord.attendanceSummary.quit);
      dailyTotals.put(
          AttendanceStatus.TERMINATED.ordinal(), dailyRecord.attendanceSummary.terminated);
      dailyTotals.put(AttendanceStatus.TIMEOFF.ordinal(), dailyRecord.attendanceSummary.timeOff);
      dailyTotals.put(
          AttendanceStatus.ABSENT.ordinal(),
          dailyRecord.attendanceSummary.timeOff
              + dailyRecord.attendanceSummary.terminated
              + dailyRecord.attendanceSummary.quit
              + dailyRecord.attendanceSummary.noShows);
    }
  }

  /**
   * Rebuilds weeklyStats from attendanceList from scratch. The list must be non-null, and each
   * report's date string must be at least ten characters long with digits at positions 0-3, 5-6
   * and 8-9, or the substring or parse calls throw.
   */
  public void buildDailyStats() {
    weeklyStats = new SparseArray<>();
    SparseArray<Integer> weeklyTotals = new SparseArray<>();
    SparseArray<Integer> daySortOrder = new SparseArray<>();
    // Running totals across all days, stored under key 0 after the loop.
    int present = 0, noshow = 0, quit = 0, terminated = 0, timeoff = 0, absent = 0;
    for (int i = 0; i < attendanceList.size(); i++) {
      SparseArray<Integer> result = new SparseArray<>();
      AttendanceReport dayAtt = attendanceList.get(i);
      // A day's absent count sums time off, terminated, quit and no-show, the same sum
      // updateSummary uses for ABSENT.
      int dayAbsent =
          (dayAtt.attendanceSummary.timeOff
              + dayAtt.attendanceSummary.terminated
              + dayAtt.attendanceSummary.quit
              + dayAtt.attendanceSummary.noShows);
      result.put(AttendanceStatus.PRESENT.ordinal(), dayAtt.attendanceSummary.present);
      result.put(AttendanceStatus.NOSHOW.ordinal(), dayAtt.attendanceSummary.noShows);
      result.put(AttendanceStatus.QUIT.ordinal(), dayAtt.attendanceSummary.quit);
      result.put(AttendanceStatus.TERMINATED.ordinal(), dayAtt.attendanceSummary.terminated);
      result.put(AttendanceStatus.TIMEOFF.ordinal(), dayAtt.attendanceSummary.timeOff);
      result.put(AttendanceStatus.ABSENT.ordinal(), dayAbsent);
      present += dayAtt.attendanceSummary.present;
      absent += dayAbsent;
      noshow += dayAtt.attendanceSummary.noShows;
      quit += dayAtt.attendanceSummary.quit;
      terminated += dayAtt.attendanceSummary.terminated;
      timeoff += dayAtt.attendanceSummary.timeOff;
      // The three slices are joined with a literal 0 and parsed as one nine-digit number, so a
      // leading zero at position 5 is dropped by the parse. Nine digits stay below
      // Integer.MAX_VALUE, and any nonzero value at positions 5-6 makes the key far larger than
      // the reserved keys 0 and 1.
      String ms = dayAtt.date.substring(8, 10);
      String day = dayAtt.date.substring(5, 7);
      String year = dayAtt.date.substring(0, 4);
      // the day's key is built as MM0DDYYYY from the date string
      Integer order = Integer.valueOf(day + String.valueOf(0) + ms + year);
      // Two reports with the same date produce the same key. The later day's counts then replace
      // the earlier ones, while both list positions still point at that key.
      weeklyStats.put(order, result);
      // Keys run 0..n-1 with no gaps, which lets updateWeeklyChart walk this map with get(i).
      daySortOrder.put(i, order);
    }
    weeklyTotals.put(AttendanceStatus.PRESENT.ordinal(), present);
    weeklyTotals.put(AttendanceStatus.NOSHOW.ordinal(), noshow);
    weeklyTotals.put(AttendanceStatus.QUIT.ordinal(), quit);
    weeklyTotals.put(AttendanceStatus.TERMINATED.ordinal(), terminated);
    weeklyTotals.put(AttendanceStatus.TIMEOFF.ordinal(), timeoff);
    weeklyTotals.put(AttendanceStatus.ABSENT.ordinal(), absent);
    // key 0 holds the totals, key 1 maps each day's position to its key
    weeklyStats.put(0, weeklyTotals);
    weeklyStats.put(1, daySortOrder);
  }

  /**
   * Replaces the list and rebuilds weeklyStats right away; passing null throws inside
   * buildDailyStats.
   */
  public void setAttendanceList(List<AttendanceReport> attendanceList) {
    this.attendanceList = attendanceList;
    buildDailyStats();
  }

  /**
   * The view type equals the position, so 0 inflates the header, 1 the graph and 2 the tabs row,
   * and any other type also gets a tabs row. Each layout is inflated against the parent without
   * attaching, which leaves attachment to the RecyclerView.
   */
  @NonNull
  @Override
  public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
    switch (viewType) {
      case 0:
        View viewone =
            LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.attendance_stat_layout, viewGroup, false);
        return new HeaderViewHolder(viewone, context, daily);
      case 1:
        View view =
            LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.attendance_daily_graph_header, viewGroup, false);
        return new GraphViewHolder(view, context, daily);
      case 2:
        View viewtwo =
            LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.attendance_fragment_tabview, viewGroup, false);
        return new TabsViewHolder(viewtwo, context, daily);
      default:
        View viewthree =
            LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.attendance_fragment_tabview, viewGroup, false);
        return new TabsViewHolder(viewthree, context, daily);
    }
  }

  /**
   * Rows 0 and 1 get the count maps for the current mode, and row 2 gets the raw report data
   * because the tabs holder lists individual workers rather than totals. The maps are passed by
   * reference, so a holder reads whatever they contain at bind time.
   */
  @Override
  public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
    if (position == 0) {
      if (daily) {
        viewHolder.bind(dailyTotals);
      } else {
        viewHolder.bind(weeklyStats);
      }
    } else if (position == 1) { // the graph
      if (daily) {
        viewHolder.bind(dailyTotals);
      } else {
        viewHolder.bind(weeklyStats);
      }
    } else if (position == 2) {
      if (daily) {
        viewHolder.bind(dailyRecord);
      } else {
        viewHolder.bind(attendanceList);
      }
    } else {
      viewHolder.bind(dailyRecord);
    }
  }

  /**
   * Weekly constructor. It stores the list without calling buildDailyStats, so weeklyStats stays
   * null until setAttendanceList runs, and the header and graph treat that as no data.
   */
  AttendanceFragmentAdapter(Context c, boolean daily, List<AttendanceReport> a) {
    context = c;
    this.attendanceList = a;
    this.daily = daily;
  }

  /**
   * A fixed three rows: header, graph, tabs.
   */
  @Override
  public int getItemCount() {
    return 3;
  }

  /**
   * Ids equal positions, which never shift because the row count is constant.
   */
  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * Returning the position gives each of the three rows its own view type, so a holder is never
   * reused for a different row.
   */
  @Override
  public int getItemViewType(int position) {
    return position;
  }

  /**
   * Shows the present and absent counts with their percentages, for either one day or the whole
   * week.
   */
  static class HeaderViewHolder extends BaseViewHolder {

    @BindView(R.id.absent_percentage)
    TextView absentPercentage;

    @BindView(R.id.present_percentage)
    TextView presentPercentage;

    @BindView(R.id.total_craftsmen_present)
    TextView totalCraftsPresent;

    @BindView(R.id.total_craftsmen_absent)
    TextView totalCraftsAbsent;

    private boolean daily;

    private SparseArray<Integer> dailyTotals;

    SparseArray<SparseArray<Integer>> weeklyStats;

    HeaderViewHolder(@NonNull View itemView, Context context, boolean isdaily) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      daily = isdaily;
    }

    /**
     * Two decimals with a US locale, so the decimal separator is a point; 12.5 becomes 12.50%.
     */
    private String formatPercent(double p) {
      return String.format(Locale.US, "%.2f", p) + "%";
    }

    /**
     * The cast follows the mode fixed at construction, so data must be dailyTotals in daily mode
     * and weeklyStats otherwise.
     */
    @Override
    public void bind(Object data) {
      int present = 0;
      int absent = 0;

      if (daily) {
        dailyTotals = (SparseArray<Integer>) data;
      } else {
        weeklyStats = (SparseArray<SparseArray<Integer>>) data;
      }

      // An empty dailyTotals means updateSummary has not run yet. Dots are shown instead of zeros
      // and the percentages are blanked.
      if (daily && dailyTotals.get(AttendanceStatus.PRESENT.ordinal()) == null) {
        totalCraftsPresent.setText("...");
        totalCraftsAbsent.setText("...");
        presentPercentage.setText("");
        absentPercentage.setText("");
        return;
      }
      if (daily) {
        present = dailyTotals.get(AttendanceStatus.PRESENT.ordinal());
        absent = dailyTotals.get(AttendanceStatus.ABSENT.ordinal());
      } else {
        // In weekly mode a null weeklyStats leaves both counts at 0; otherwise the totals map at
        // key 0 supplies them.
        if (weeklyStats != null) {
          present = weeklyStats.get(0).get(AttendanceStatus.PRESENT.ordinal());
          absent = weeklyStats.get(0).get(AttendanceStatus.ABSENT.ordinal());
        }
      }
      // total is present plus the summed absence kinds, for example 8 and 2 give 10. The absent
      // share is computed from absent and total, and the present share from present and that
      // absent share, both by AttendanceReport helpers.
      int total = present + absent;
      totalCraftsPresent.setText(String.valueOf(present));
      totalCraftsAbsent.setText(String.valueOf(absent));
      double absPercent = AttendanceReport.getAbsentPercentage(absent, total);
      double presPercent = AttendanceReport.getPresentPercent(present, absPercent);
      presentPercentage.setText(formatPercent(presPercent));
      absentPercentage.setText(formatPercent(absPercent));
    }
  }

  /**
   * Hosts the pager of absent workers and its tab strip, and sets the title line above them from
   * the loaded state and from whether any absence exists.
   */
  static class TabsViewHolder extends BaseViewHolder {

    @BindView(R.id.attendance_pager)
    WrapContentHeightViewPager mviewPager;

    private Context context;

    @BindView(R.id.attendance_tabs)
    TabLayout viewPagerIndicator;

    /**
     * Rebuilt on each bind from the bound data, so the pages follow the latest report or list.
     */
    private AttendancePagerAdapter pagerAdapter;

    AttendanceReport dailyRecord;

    @BindView(R.id.tv_job_title)
    TextView mTabsTittle;

    private List<AttendanceReport> records;

    private boolean daily;

    TabsViewHolder(View itemView, Context c, boolean isdaily) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      context = c;
      daily = isdaily;
    }

    /**
     * Applies gravity, an RGB colour built from three 0-255 channels, and the text in one step.
     */
    private void styleTitle(int gravity, int r, int g, int b, String text) {
      mTabsTittle.setGravity(gravity);
      mTabsTittle.setTextColor(Color.rgb(r, g, b));
      mTabsTittle.setText(text);
    }

    /**
     * In daily mode the single report is wrapped in a one-element list, because the pager adapter
     * always works on a list.
     */
    @Override
    public void bind(Object data) {
      mTabsTittle.setTypeface(null, Typeface.BOLD);
      if (daily) {
        List<AttendanceReport> dailyList = new ArrayList<>();
        dailyRecord = (AttendanceReport) data;
        dailyList.add(dailyRecord);
        pagerAdapter = new AttendancePagerAdapter(context, daily, dailyList, dailyRecord.isLoaded);
        // Until the report is loaded, the pager adapter reports no pages and the title shows the
        // loading text.
        if (!dailyRecord.isLoaded) {
          mTabsTittle.setText(R.string.loading_attendance);
        } else {
          // total here is the day's absence count, not present plus absent.
          int total =
              dailyRecord.attendanceSummary.noShows
                  + dailyRecord.attendanceSummary.quit
                  + dailyRecord.attendanceSummary.terminated
                  + dailyRecord.attendanceSummary.timeOff;
          int present = dailyRecord.attendanceSummary.present;
          // An empty day and a day with no absences both show the same grey, centred message. Only
          // a day with at least one absence gets the red-orange, left-aligned absences heading.
          if (present + total == 0) {
            styleTitle(Gravity.CENTER, 0x98, 0x98, 0x98, "No absent craftsman to show");
          } else if (total == 0) {
            styleTitle(Gravity.CENTER, 0x98, 0x98, 0x98, "No absent craftsman to show");
          } else {
            styleTitle(
                Gravity.LEFT,
                249,
                29,
                0,
                context.getResources().getString(R.string.absences_caps));
          }
        }
      } else {
        // Only the first record decides whether the week counts as loaded; an empty list counts
        // as not loaded.
        records = (List<AttendanceReport>) data;
        boolean weekLoaded = !records.isEmpty() && records.get(0).isLoaded;
        pagerAdapter =
            new AttendancePagerAdapter(context, daily, records, weekLoaded);
        if (weekLoaded) {
          int present = 0;
          int absent = 0;
          // The loop stops at the first day that brings the running absence sum above zero,
          // because the title only needs to know whether any absence exists. With daily absences
          // 0, 2 and 5 it stops on the second day with absent 2, and present then covers only the
          // days seen.
          for (int i = 0; i < records.size(); i++) {
            present += records.get(i).attendanceSummary.present;
            absent +=
                records.get(i).attendanceSummary.noShows
                    + records.get(i).attendanceSummary.quit
                    + records.get(i).attendanceSummary.terminated
                    + records.get(i).attendanceSummary.timeOff;
            if (absent > 0) break;
          }
          // With non-negative counts, the early exit means absent is 0 here only when no day in
          // the list has an absence.
          if (present + absent == 0) {
            styleTitle(Gravity.CENTER, 0x98, 0x98, 0x98, "No absent craftsman to show");
          } else if (absent == 0) {
            styleTitle(Gravity.CENTER, 0x98, 0x98, 0x98, "No absent craftsman to show");
          } else {
            styleTitle(
                Gravity.LEFT,
                249,
                29,
                0,
                context.getResources().getString(R.string.absences_caps));
          }
        } else {
          mTabsTittle.setText(R.string.loading_attendance);
        }
      }
      // Setting the adapter and then linking the tab strip creates one tab per page, titled by
      // getPageTitle. While the data is not loaded there are no pages and so no tabs.
      mviewPager.setAdapter(pagerAdapter);
      viewPagerIndicator.setupWithViewPager(mviewPager);
    }

    /**
     * Turns the reports into one page per craft that has absences, each page listing absent
     * workers under a heading per absence type. All grouping is done once in the constructor, and
     * the pager callbacks only read the results.
     */
    static class AttendancePagerAdapter extends PagerAdapter {

      /**
       * Number of distinct craft ids with absences, fixed after buildPages.
       */
      int pageCount = 0;

      /**
       * Largest number of absence entries found on any one page while building pages.
       */
      int maxEntries = 0;

      /**
       * Craft ids, in ascending order after buildPages; a page's position indexes into this list.
       */
      List<Integer> pageKeys = new ArrayList<>();

      /**
       * Number of absence entries per craft id, shown in that craft's tab title.
       */
      SparseArray<Integer> pageTotals = new SparseArray<>();

      /**
       * Maps craft id to entry type id to the workers with that entry. Present entries are stored
       * too but are never drawn.
       */
      SparseArray<SparseArray<List<WorkerRecord>>> entriesByPage = new SparseArray<>();

      private List<AttendanceReport> records;

      private Context context;

      private boolean daily, loaded;

      public AttendancePagerAdapter(
          Context context, boolean d, List<AttendanceReport> data, boolean loaded) {
        this.context = context;
        records = data;
        daily = d;
        this.loaded = loaded;
        buildPages();
      }

      /**
       * Builds the page for the craft at this position. For each entry type in ascending id order,
       * except present, it adds a heading and then one row per worker; a type with an empty list
       * still gets its heading.
       */
      private View createPageView(int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the root gets no layout params from a container here;
        // instantiateItem adds it to the pager afterwards.
        final View view = inflater.inflate(R.layout.attendance_pager_view, null);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.my_root);
        String tittle = "";

        int crafttype = pageKeys.get(position);
        SparseArray<List<WorkerRecord>> entries = entriesByPage.get(crafttype);

        for (int i = 0; i < entries.size(); i++) {
          int type = entries.keyAt(i);
          if (type != AttendanceStatus.PRESENT.ordinal()) {
            // Entry type ids 2 to 5 map to the four absence labels, and any other non-present id
            // is headed with the loading text.
            switch (type) {
              case 2:
                tittle = AttendanceStatus.NOSHOW.getValue();
                break;
              case 3:
                tittle = AttendanceStatus.QUIT.getValue();
                break;
              case 4:
                tittle = AttendanceStatus.TERMINATED.getValue();
                break;
              case 5:
                tittle = AttendanceStatus.TIMEOFF.getValue();
                break;
              default:
                tittle = context.getResources().getString(R.string.loading_attendance);
                break;
            }
            View subtitleView = inflater.inflate(R.layout.attendance_pager_subtittle, null);
            TextView subtittle = subtitleView.findViewById(R.id.pager_subttile);
            subtittle.setText(tittle);
            linearLayout.addView(subtitleView);
            addCraftsmanRows(linearLayout, entries.get(type), inflater);
          }
        }

        return view;
      }

      /**
       * Walks every report, craft and entry type once. A craft whose countAbsent is 0 is skipped
       * for that report, so a craft gets a page only if some report shows an absence for it, and
       * entries from several days of the same craft merge into one page.
       */
      private void buildPages() {
        SparseArray<List<Integer>> typeKeys = new SparseArray<>();
        for (int i = 0; i < records.size(); i++) {
          AttendanceReport record = records.get(i);
          for (int j = 0; j < record.attendanceByCrafts.size(); j++) {
            CraftAttendance craft = record.attendanceByCrafts.get(j);
            if (craft.countAbsent == 0) continue;
            if (!pageKeys.contains(craft.id)) pageKeys.add(craft.id);
            if (entriesByPage.get(craft.id) == null)
              entriesByPage.append(craft.id, new SparseArray<List<WorkerRecord>>());
            for (int k = 0; k < craft.attendanceByEntryTypes.size(); k++) {
              EntryTypeAttendance typeAttendance = craft.attendanceByEntryTypes.get(k);
              int typeId = typeAttendance.id;
              if (entriesByPage.get(craft.id).get(typeId) == null)
                entriesByPage.get(craft.id).append(typeId, new ArrayList<WorkerRecord>());
              for (int c = 0; c < typeAttendance.attendanceEntriesByType.size(); c++) {
                WorkerRecord rec = typeAttendance.attendanceEntriesByType.get(c);
                // In weekly mode each worker record is stamped with its report's date so its row
                // can show the day. This changes the record object held by the report itself.
                if (!daily) rec.date = record.date;
                entriesByPage.get(craft.id).get(typeId).add(rec);
                // Only non-present entries count toward the page total and maxEntries. Example: a
                // craft with two no-show entries on one day and one quit entry on another ends
                // with pageTotals 3.
                if (typeId != AttendanceStatus.PRESENT.ordinal()) {
                  List<Integer> absTypes = typeKeys.get(craft.id, new ArrayList<Integer>());
                  if (!absTypes.contains(typeId)) absTypes.add(typeId);
                  typeKeys.put(craft.id, absTypes);
                  int total = pageTotals.get(craft.id, 0);
                  pageTotals.put(craft.id, total + 1);
                  if (total + 1 > maxEntries) {
                    maxEntries = total + 1;
                    int breakLines = absTypes.size();
                  }
                }
              }
            }
          }
        }
        // The count is taken before sorting, and sorting only reorders pageKeys, so page positions
        // follow ascending craft id.
        pageCount = pageKeys.size();
        Collections.sort(pageKeys);
      }

      /**
       * No pages are reported while the data is not loaded, even though buildPages has already
       * grouped it.
       */
      @Override
      public int getCount() {
        if (!loaded) return 0;
        return pageCount;
      }

      @Override
      public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
      }

      @NonNull
      @Override
      public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View pageView = createPageView(position);
        container.addView(pageView);
        return pageView;
      }

      /**
       * The title is the craft's category value and its absence count. For example, craft id 2
       * with 3 entries gives SCAFFOLDING's value followed by " (3)". Ids outside 1 to 6 get only
       * the count as text.
       */
      @Override
      public CharSequence getPageTitle(int pos) {
        int total = 0;
        int key = pageKeys.get(pos);
        if (pageTotals.get(key) == null) total = 0;
        else total = pageTotals.get(key);
        CraftCategory category;
        switch (pageKeys.get(pos)) {
          case 1:
            category = CraftCategory.COATINGS;
            return formatTitle(total, category);
          case 2:
            category = CraftCategory.SCAFFOLDING;
            return formatTitle(total, category);
          case 3:
            category = CraftCategory.INSULATION;
            return formatTitle(total, category);
          case 4:
            category = CraftCategory.REFRACTORY;
            return formatTitle(total, category);
          case 5:
            category = CraftCategory.FIREPROOFING;
            return formatTitle(total, category);
          case 6:
            category = CraftCategory.OTHER;
            return formatTitle(total, category);
        }
        return String.valueOf(total);
      }

      private String formatTitle(int count, CraftCategory category) {
        return category.getValue() + " (" + count + ")";
      }

      /**
       * Removes the view created in instantiateItem; a page shown again is rebuilt from scratch.
       */
      @Override
      public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
      }

      /**
       * Appends one inflated row per worker to the given layout and returns that same layout. Each
       * row shows the name, the craft and skill level, the date in weekly mode, a profile image,
       * and an email icon that opens message composition for that worker.
       */
      private View addCraftsmanRows(
          final LinearLayout recyclerView,
          final List<WorkerRecord> records,
          LayoutInflater inflater) {
        int recSize = records.size();
        for (int i = 0; i < recSize; i++) {
          final WorkerRecord rec = records.get(i);
          final View v = inflater.inflate(R.layout.list_item_attendace, null);
          TextView name = (TextView) v.findViewById(R.id.attendance_craftsmen_name);
          name.setText(rec.name);
          TextView title = (TextView) v.findViewById(R.id.attendance_craftsmen_tittle);
          title.setText(String.format(Locale.US, "%s - %s", rec.craftName, rec.skillLevelName));
          TextView timeStamp = (TextView) v.findViewById(R.id.attendance_timeStamp);
          // Shows the first ten characters of the date stamped in buildPages, so that date must be
          // at least ten characters long. In daily mode the field keeps whatever the layout holds.
          if (!daily) timeStamp.setText(rec.date.substring(0, 10));
          ImageView imageView = (ImageView) v.findViewById(R.id.attendance_craftsmen_profile_image);

          String imgUrl = rec.imageUrl;
          // The same placeholder is shown while the image loads and if loading fails.
          Picasso.get()
              .load(AppUtils.addWidthParam(imgUrl, (float) imageView.getWidth()))
              .placeholder(R.drawable.icon_profilephotoplaceholder)
              .error(R.drawable.icon_profilephotoplaceholder)
              .into(imageView);

          recyclerView.addView(v);
          ImageView emailIcon = (ImageView) v.findViewById(R.id.attendance_email_icon);
          // The listener captures this row's record, so each icon opens the composer for its own
          // worker, flagged as coming from attendance.
          emailIcon.setOnClickListener(
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  Intent intent = new Intent(context, ComposeActivity.class);
                  intent.putExtra("ISITFROMATTENDANCE", true);
                  intent.putExtra("CRAFTSMAN", rec);
                  context.startActivity(intent);
                }
              });
        }
        return recyclerView;
      }
    }
  }

  /**
   * Draws the stacked attendance bar chart and the per-status totals beneath it. The daily chart
   * shows a single bar for one day, and the weekly chart shows one bar per day.
   */
  static class GraphViewHolder extends BaseViewHolder {

    private boolean daily;
    private Context context;

    @BindView(R.id.dailyChart)
    DailyAttendanceChart dailyChart;

    @BindView(R.id.chart1)
    BarChart weeklyChart;

    @BindView(R.id.present_total)
    TextView presentTotalTv;

    @BindView(R.id.noshow_total)
    TextView noShowTotalTv;

    @BindView(R.id.quit_total)
    TextView quitTotalTv;

    @BindView(R.id.terminated_total)
    TextView termTotalTv;

    @BindView(R.id.timeoff_total)
    TextView timeOffTotalTv;

    @BindView(R.id.attendance_graph_daily)
    LinearLayout graphLinearLayout;

    @BindView(R.id.present_layout)
    LinearLayout presentLayout;

    @BindView(R.id.noshow_layout)
    LinearLayout noShowLayout;

    @BindView(R.id.quit_layout)
    LinearLayout quitLayout;

    @BindView(R.id.terminated_layout)
    LinearLayout terminatedLayout;

    @BindView(R.id.time_off_layout)
    LinearLayout timeOffLayout;

    /**
     * One colour per stack segment, in the same order as the values in each BarEntry: present,
     * no-show, quit, terminated, time off.
     */
    public static final int[] chartColors =
        new int[] {
          ColorTemplate.rgb("#88b13f"),
          ColorTemplate.rgb("#f4b225"),
          ColorTemplate.rgb("#188d9f"),
          ColorTemplate.rgb("#e53c25"),
          ColorTemplate.rgb("#ffffff")
        };

    /**
     * Gives each data set its own array instead of the shared public static one.
     */
    private int[] copyChartColors() {
      int[] copy = new int[chartColors.length];
      System.arraycopy(chartColors, 0, copy, 0, copy.length);
      return copy;
    }

    /**
     * Only the chart for the chosen mode is shown; the other is GONE, so it takes no space in the
     * layout.
     */
    GraphViewHolder(View itemView, Context c, boolean isdaily) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      daily = isdaily;
      context = c;
      if (daily) {
        weeklyChart.setVisibility(View.GONE);
        dailyChart.setVisibility(View.VISIBLE);
      } else {
        weeklyChart.setVisibility(View.VISIBLE);
        dailyChart.setVisibility(View.GONE);
      }
    }

    /**
     * Strips the daily chart down to bare bars with no labels, axis lines, grid, legend or touch,
     * and both y axes start at 0 so bars rise from zero. bind calls this every time, so the 1500
     * ms rise animation replays on each bind.
     */
    public void styleDailyChart(DailyAttendanceChart chart) {
      chart.setDrawBarShadow(false);
      chart.setDrawValueAboveBar(false);
      chart.getDescription().setEnabled(false);
      chart.setTouchEnabled(false);
      chart.setDrawGridBackground(false);
      XAxis xAxis = chart.getXAxis();
      xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
      xAxis.setDrawLabels(false);
      xAxis.setDrawAxisLine(false);
      xAxis.setDrawGridLines(false);
      xAxis.setGranularity(10f);
      YAxis axis = chart.getAxisLeft();
      axis.setDrawLabels(false);
      axis.setDrawAxisLine(false);
      axis.setDrawGridLines(false);
      axis.setAxisMinimum(0f);
      YAxis right = chart.getAxisRight();
      right.setDrawLabels(false);
      right.setDrawAxisLine(false);
      right.setDrawGridLines(false);
      right.setAxisMinimum(0f);
      chart.setFitBars(true);
      chart.animateY(1500);

      Legend leggy = chart.getLegend();
      leggy.setEnabled(false);
    }

    /**
     * Styling runs before the data update on every bind. The data type must match the mode:
     * dailyTotals for daily, weeklyStats for weekly.
     */
    @Override
    public void bind(Object data) {
      if (daily) {
        SparseArray<Integer> dailyTotal = (SparseArray<Integer>) data;
        styleDailyChart(dailyChart);
        updateDailyChart(dailyTotal);
        updateDailyTotals(dailyTotal);
      } else {
        SparseArray<SparseArray<Integer>> weeklyTotals = (SparseArray<SparseArray<Integer>>) data;
        styleWeeklyChart(weeklyChart, weeklyTotals);
        updateWeeklyChart(weeklyTotals);
        updateTotals(weeklyTotals);
      }
    }

    /**
     * Reads only the totals map at key 0. A status with 0 hides its row, otherwise its count is
     * shown; a null map leaves every row as it was.
     */
    public void updateTotals(SparseArray<SparseArray<Integer>> stats) {
      if (stats == null) return;
      int present = stats.get(0).get(AttendanceStatus.PRESENT.ordinal());
      if (present == 0) presentLayout.setVisibility(View.GONE);
      else {
        presentLayout.setVisibility(View.VISIBLE);
        presentTotalTv.setText(String.valueOf(present));
      }
      int noShow = stats.get(0).get(AttendanceStatus.NOSHOW.ordinal());
      if (noShow == 0) noShowLayout.setVisibility(View.GONE);
      else {
        noShowLayout.setVisibility(View.VISIBLE);
        noShowTotalTv.setText(String.valueOf(noShow));
      }
      int quit = stats.get(0).get(AttendanceStatus.QUIT.ordinal());
      if (quit == 0) quitLayout.setVisibility(View.GONE);
      else {
        quitLayout.setVisibility(View.VISIBLE);
        quitTotalTv.setText(String.valueOf(quit));
      }
      int termn = stats.get(0).get(AttendanceStatus.TERMINATED.ordinal());
      if (termn == 0) terminatedLayout.setVisibility(View.GONE);
      else {
        terminatedLayout.setVisibility(View.VISIBLE);
        termTotalTv.setText(String.valueOf(termn));
      }
      int timeoff = stats.get(0).get(AttendanceStatus.TIMEOFF.ordinal());
      if (timeoff == 0) timeOffLayout.setVisibility(View.GONE);
      else {
        timeOffLayout.setVisibility(View.VISIBLE);
        timeOffTotalTv.setText(String.valueOf(timeoff));
      }
    }

    /**
     * Adds one stacked entry per day at x equal to the day's list position, taking the day key
     * from key 1 and that day's counts from the key. Each entry also carries the whole weeklyStats
     * as its data object.
     */
    public void updateWeeklyChart(SparseArray<SparseArray<Integer>> weeklyStats) {
      ArrayList<BarEntry> values = new ArrayList<>();
      int sumTotal = 0;
      // Example: three reports give entries at x 0, 1 and 2, and a day with present 6, no-show 1
      // and time off 2 becomes the stack 6, 1, 0, 0, 2.
      if (weeklyStats != null) {
        sumTotal =
            weeklyStats.get(0).get(AttendanceStatus.PRESENT.ordinal())
                + weeklyStats.get(0).get(AttendanceStatus.ABSENT.ordinal());
        for (int i = 0; i < weeklyStats.get(1).size(); i++) {
          int day = weeklyStats.get(1).get(i);
          float p = weeklyStats.get(day).get(AttendanceStatus.PRESENT.ordinal());
          float n = weeklyStats.get(day).get(AttendanceStatus.NOSHOW.ordinal());
          float q = weeklyStats.get(day).get(AttendanceStatus.QUIT.ordinal());
          float t = weeklyStats.get(day).get(AttendanceStatus.TERMINATED.ordinal());
          float to = weeklyStats.get(day).get(AttendanceStatus.TIMEOFF.ordinal());
          values.add(new BarEntry(i, new float[] {p, n, q, t, to}, weeklyStats));
        }
      }

      // With no craftsmen at all, the graph container collapses to zero height instead of drawing
      // an empty chart.
      if (sumTotal == 0) {
        graphLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0));
      } else {
        graphLinearLayout.setLayoutParams(
            new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An existing data set is updated in place and the chart is told its data changed. The
        // first time, a new set is built with the colours, the value formatter and a bar width of
        // 0.6.
        if (weeklyChart.getData() != null && weeklyChart.getData().getDataSetCount() > 0) {
          BarDataSet set1;
          set1 = (BarDataSet) weeklyChart.getData().getDataSetByIndex(0);
          set1.setValues(values);
          weeklyChart.getData().notifyDataChanged();
          weeklyChart.notifyDataSetChanged();
        } else {
          BarDataSet set1 = new BarDataSet(values, "Weekly Attendance");
          set1.setDrawIcons(false);
          set1.setColors(copyChartColors());
          ArrayList<IBarDataSet> dataSets = new ArrayList<>();
          dataSets.add(set1);
          BarData data = new BarData(dataSets);
          data.setHighlightEnabled(true);
          data.setValueFormatter(new WeeklyValueFormatter(false, "", 0));
          data.setBarWidth(0.6f);
          weeklyChart.setData(data);
        }
        weeklyChart.setFitBars(true);
        weeklyChart.invalidate();
      }
    }

    /**
     * Returns early in weekly mode and while dailyTotals is still empty; otherwise it updates each
     * of the five status rows.
     */
    public void updateDailyTotals(SparseArray<Integer> stats) {
      if (!daily) return;
      if (stats.get(AttendanceStatus.PRESENT.ordinal()) == null) return;
      updateTotal(stats, AttendanceStatus.PRESENT, presentLayout, presentTotalTv);
      updateTotal(stats, AttendanceStatus.NOSHOW, noShowLayout, noShowTotalTv);
      updateTotal(stats, AttendanceStatus.QUIT, quitLayout, quitTotalTv);
      updateTotal(stats, AttendanceStatus.TERMINATED, terminatedLayout, termTotalTv);
      updateTotal(stats, AttendanceStatus.TIMEOFF, timeOffLayout, timeOffTotalTv);
    }

    /**
     * Builds a single stacked bar at x 0 from the five status counts. sumTotal is present plus
     * ABSENT, so present 8 with ABSENT 2 gives 10 and the chart is drawn. With a total of 0, or
     * with no data yet, the container collapses to zero height and the chart is left unchanged.
     */
    public void updateDailyChart(SparseArray<Integer> dailyStats) {
      ArrayList<BarEntry> values = new ArrayList<>();
      int sumTotal = 0;
      int present = 0;
      int noshow = 0;
      int quit = 0;
      int term = 0;
      int timeoff = 0;
      if (daily && dailyStats.get(AttendanceStatus.PRESENT.ordinal()) != null) {
        sumTotal =
            dailyStats.get(AttendanceStatus.PRESENT.ordinal())
                + dailyStats.get(AttendanceStatus.ABSENT.ordinal());
        present = dailyStats.get(AttendanceStatus.PRESENT.ordinal());
        noshow = dailyStats.get(AttendanceStatus.NOSHOW.ordinal());
        quit = dailyStats.get(AttendanceStatus.QUIT.ordinal());
        term = dailyStats.get(AttendanceStatus.TERMINATED.ordinal());
        timeoff = dailyStats.get(AttendanceStatus.TIMEOFF.ordinal());
      }
      if (sumTotal == 0) {
        graphLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0));
      } else {
        graphLinearLayout.setLayoutParams(
            new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        values.add(
            new BarEntry(
                0,
                new float[] {
                  (float) present, (float) noshow, (float) quit, (float) term, (float) timeoff
                }));
        if (dailyChart.getData() != null && dailyChart.getData().getDataSetCount() > 0) {
          BarDataSet set1 = (BarDataSet) dailyChart.getData().getDataSetByIndex(0);
          set1.setValues(values);
          dailyChart.getData().notifyDataChanged();
          dailyChart.notifyDataSetChanged();
        } else {
          BarDataSet set1;
          set1 = new BarDataSet(values, "DataSet 1");
          set1.setDrawIcons(false);
          set1.setColors(copyChartColors());
          ArrayList<IBarDataSet> dataSets = new ArrayList<>();
          dataSets.add(set1);
          BarData data = new BarData(dataSets);
          // A value text size of 0 keeps the numbers from being drawn on the bar.
          data.setValueTextSize(0);
          dailyChart.setData(data);
        }
      }
    }

    /**
     * Sets the weekly chart up for taps only: drag, pinch and scale are off, but touch stays on so
     * a tap can highlight a bar and show the marker view. The x-axis labels come from a formatter
     * given the index-to-day-key map, or an empty map when weeklyStats is null.
     */
    public void styleWeeklyChart(
        BarChart mChart, SparseArray<SparseArray<Integer>> weeklyTotals) {
      SparseArray<Integer> order =
          weeklyTotals != null ? weeklyTotals.get(1) : new SparseArray<Integer>();
      mChart.getDescription().setEnabled(false);
      mChart.setDrawGridBackground(false);
      mChart.setDrawBarShadow(false);
      mChart.setDrawValueAboveBar(false);
      mChart.setHighlightFullBarEnabled(false);
      mChart.setTouchEnabled(true);
      mChart.setDoubleTapToZoomEnabled(false);

      mChart.setDragEnabled(false);
      mChart.setDragXEnabled(false);
      mChart.setDragYEnabled(false);
      mChart.setPinchZoom(false);
      mChart.setScaleXEnabled(false);
      mChart.setScaleYEnabled(false);

      // This later call replaces the false set above, so a tap highlights the whole stacked bar
      // rather than one segment.
      mChart.setHighlightFullBarEnabled(true);
      MarkerView mv = new AttendanceMarkerView(context, R.layout.attendance_weeklygraph_marker);
      mv.setChartView(mChart);
      mChart.setMarker(mv);

      XAxis xAxis = mChart.getXAxis();

      YAxis left = mChart.getAxisLeft();
      left.setValueFormatter(new AxisSuffixFormatter(""));
      left.setAxisMinimum(0f);
      left.setDrawGridLines(true);
      // Dashes of length 5 with gaps of 10, starting at phase 0.
      left.enableGridDashedLine(5, 10, 0);
      left.setTextColor(Color.WHITE);

      YAxis right = mChart.getAxisRight();
      right.setEnabled(false);

      xAxis.setTextColor(Color.WHITE);
      xAxis.setValueFormatter(new WeekAxisFormatter(order));
      xAxis.setDrawGridLines(false);
      xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

      mChart.animateY(1500);
      Legend leggy = mChart.getLegend();
      leggy.setEnabled(false);
    }

    /**
     * Unlike updateTotals, this sets the text even when the row is hidden. The stored value must
     * exist because it is unboxed into an int; updateSummary stores all statuses together with
     * PRESENT, and updateDailyTotals checks PRESENT before calling this.
     */
    private void updateTotal(
        SparseArray<Integer> stats,
        AttendanceStatus stat,
        LinearLayout totalLayout,
        TextView totalTextView) {
      int total = stats.get(stat.ordinal());
      if (total == 0) totalLayout.setVisibility(View.GONE);
      else totalLayout.setVisibility(View.VISIBLE);
      totalTextView.setText(String.valueOf(total));
    }
  }
}
