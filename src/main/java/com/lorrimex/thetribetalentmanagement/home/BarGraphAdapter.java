/*
 * Groups a flat, date-ordered list of Timesheets into seven-day rows for a RecyclerView, one
 * BarGraph per row. setData finds the tallest day's hours and rounds it up to a shared axis
 * maximum. It then slices the list into weeks and pads the last week with empty Timesheets dated
 * one day apart. Every holder gets its week plus the shared maximum, so all graphs use one
 * vertical scale, and getMaxHours exposes that scale for axis labels. setData must run before the
 * adapter is attached, because getItemCount reads weeks.
 */
package com.lorrimex.thetribetalentmanagement.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.ui.widget.BarGraph;

import app.model.TimeAdjustment;
import app.model.Timesheet;
import app.model.WorkDayAdjustment;

import java.util.ArrayList;
import java.util.Date;

class BarGraphAdapter extends RecyclerView.Adapter<BarGraphAdapter.BarViewHolder> {
  static class BarViewHolder extends RecyclerView.ViewHolder {
    BarGraph barGraph;

    /**
     * The listener is attached once per holder, when the row view is created, not on each bind.
     */
    BarViewHolder(View itemView, BarGraph.BarSelectionListener listener) {
      super(itemView);
      barGraph = (BarGraph) itemView.findViewById(R.id.bar_graph);
      barGraph.setListener(listener);
    }

    public void bindBar(ArrayList<Timesheet> dayWorks, float maxHours) {
      barGraph.setWeekData(dayWorks, maxHours);
    }
  }

  @Override
  public void onBindViewHolder(BarViewHolder holder, int position) {
    // Every row gets the same maxHours, so bars in different weeks can be compared directly.
    holder.bindBar(weeks.get(position), maxHours);
  }

  private float maxHours;

  /**
   * The cast loses nothing, because setData only produces even whole numbers of 12 or more.
   */
  int getMaxHours() {
    return (int) maxHours;
  }

  @Override
  public int getItemCount() {
    return weeks.size();
  }

  private ArrayList<ArrayList<Timesheet>> weeks;

  private BarGraph.BarSelectionListener listener;

  BarGraphAdapter(BarGraph.BarSelectionListener listener) {
    this.listener = listener;
  }

  public void setData(ArrayList<Timesheet> data) {
    // determine the top value of the axis
    float yAxisMax = computeMaxHours(data);

    // The axis starts at 12 hours and grows in steps of 2 until it reaches the tallest day; a
    // 13.5-hour day gives 14, and a 9-hour day keeps 12.
    maxHours = 12;
    while (yAxisMax > maxHours) {
      maxHours += 2;
    }

    if (weeks == null) {
      weeks = new ArrayList<>();
    }
    // Existing rows are replaced entirely on each call.
    weeks.clear();

    if (data != null) {
      // The inner loop advances i once per slot, and the i-- below cancels the outer i++
      // overshoot, so each pass consumes seven entries. With 10 entries, the first week takes 0-6
      // and the second takes 7-9 plus four fillers.
      for (int i = 0; i < data.size(); i++) {
        ArrayList<Timesheet> week = new ArrayList<>();
        for (int j = 0; j < 7; j++) {
          if (i < data.size()) {
            week.add(data.get(i));
          } else {
            Timesheet filler = new Timesheet();
            filler.setJobs(null);
            filler.setOvertimes(new ArrayList<WorkDayAdjustment>());
            filler.setStandardTimes(new ArrayList<TimeAdjustment>());
            // The week is never empty here, because a pass starts only while i is inside the list,
            // so slot 0 always holds real data; each filler is dated one day after the previous
            // slot.
            filler.setWorkDate(nextDay(week.get(week.size() - 1).getWorkDate()));
            week.add(filler);
          }

          i++;
        }
        i--;

        weeks.add(week);
      }

    }
  }

  @Override
  public BarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View barView = inflater.inflate(R.layout.list_item_time_log_bar, parent, false);
    return new BarViewHolder(barView, listener);
  }

  /**
   * Returns the largest per-day total of standard plus overtime adjusted values, or 0 for a null
   * or empty list; a null adjustment list adds nothing for that day.
   */
  private static float computeMaxHours(ArrayList<Timesheet> calendar) {
    float yAxisMax = 0;
    if (calendar == null) {
      return 0;
    }

    for (Timesheet dayWork : calendar) {
      float hours = 0;

      // add standard time
      if (dayWork.getStandardTimes() != null) {
        for (TimeAdjustment standardTime : dayWork.getStandardTimes()) {
          hours += standardTime.getAdjustedValue();
        }
      }

      // add overtime
      if (dayWork.getOvertimes() != null) {
        for (WorkDayAdjustment overtime : dayWork.getOvertimes()) {
          hours += overtime.getAdjustedValue();
        }
      }

      if (hours > yAxisMax) {
        yAxisMax = hours;
      }
    }
    return yAxisMax;
  }

  private static Date nextDay(Date day) {
    // Adds a fixed 24 hours of milliseconds to the instant.
    return new Date(day.getTime()+86400000);
  }
}
