/*
 * Connects each view field of the adapter's graph row holder to the matching view in the inflated
 * row, and clears those fields again through ButterKnife's Unbinder. The constructor looks up
 * thirteen views by resource id and casts each to its field's type, passing the field's
 * description so a failed lookup can name the field. unbind then nulls the same thirteen fields.
 * The holder reference is kept only so unbind can reach it, and it is dropped first so a second
 * unbind is caught.
 */
package com.lorrimex.thetribetalentmanagement.attendance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.attendance.AttendanceFragmentAdapter.GraphViewHolder;
import com.github.mikephil.charting.charts.BarChart;

public class AttendanceFragmentAdapter$GraphViewHolder_ViewBinding implements Unbinder {
  private GraphViewHolder target;

  /**
   * Runs on the UI thread. The row given as source must contain every id below, with the weekly
   * BarChart found under chart1 and the daily chart under dailyChart.
   */
  @UiThread
  public AttendanceFragmentAdapter$GraphViewHolder_ViewBinding(GraphViewHolder target,
      View source) {
    this.target = target;

    target.dailyChart = Utils.findRequiredViewAsType(source, R.id.dailyChart, "field 'dailyChart'", DailyAttendanceChart.class);
    target.weeklyChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'weeklyChart'", BarChart.class);
    target.presentTotalTv = Utils.findRequiredViewAsType(source, R.id.present_total, "field 'presentTotalTv'", TextView.class);
    target.noShowTotalTv = Utils.findRequiredViewAsType(source, R.id.noshow_total, "field 'noShowTotalTv'", TextView.class);
    target.quitTotalTv = Utils.findRequiredViewAsType(source, R.id.quit_total, "field 'quitTotalTv'", TextView.class);
    target.termTotalTv = Utils.findRequiredViewAsType(source, R.id.terminated_total, "field 'termTotalTv'", TextView.class);
    target.timeOffTotalTv = Utils.findRequiredViewAsType(source, R.id.timeoff_total, "field 'timeOffTotalTv'", TextView.class);
    target.graphLinearLayout = Utils.findRequiredViewAsType(source, R.id.attendance_graph_daily, "field 'graphLinearLayout'", LinearLayout.class);
    target.presentLayout = Utils.findRequiredViewAsType(source, R.id.present_layout, "field 'presentLayout'", LinearLayout.class);
    target.noShowLayout = Utils.findRequiredViewAsType(source, R.id.noshow_layout, "field 'noShowLayout'", LinearLayout.class);
    target.quitLayout = Utils.findRequiredViewAsType(source, R.id.quit_layout, "field 'quitLayout'", LinearLayout.class);
    target.terminatedLayout = Utils.findRequiredViewAsType(source, R.id.terminated_layout, "field 'terminatedLayout'", LinearLayout.class);
    target.timeOffLayout = Utils.findRequiredViewAsType(source, R.id.time_off_layout, "field 'timeOffLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GraphViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dailyChart = null;
    target.weeklyChart = null;
    target.presentTotalTv = null;
    target.noShowTotalTv = null;
    target.quitTotalTv = null;
    target.termTotalTv = null;
    target.timeOffTotalTv = null;
    target.graphLinearLayout = null;
    target.presentLayout = null;
    target.noShowLayout = null;
    target.quitLayout = null;
    target.terminatedLayout = null;
    target.timeOffLayout = null;
  }
}
