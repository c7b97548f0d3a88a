/*
 * Binds the score graph fragment's chart and progress bar fields to views found by id in the
 * inflated layout, failing if either is missing or of the wrong type, and clears those fields
 * again on unbind.
 */
package com.lorrimex.thetribetalentmanagement.profile;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;
import com.github.mikephil.charting.charts.LineChart;

public class ScoreGraphFragment_ViewBinding implements Unbinder {
  private ScoreGraphFragment target;

  public ScoreGraphFragment_ViewBinding(ScoreGraphFragment target, View source) {
    this.target = target;

    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.graph_progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ScoreGraphFragment target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
    target.mProgressBar = null;
  }
}
