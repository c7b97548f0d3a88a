/*
 * Binds CrewMixFragment's list, progress and summary views from the inflated fragment layout into
 * its fields and sets them to null in unbind. Each lookup goes through Utils, which fails with the
 * quoted field description when an id is missing or has the wrong type.
 */
package com.lorrimex.thetribetalentmanagement.jobs;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class CrewMixFragment_ViewBinding implements Unbinder {
  private CrewMixFragment target;

  public CrewMixFragment_ViewBinding(CrewMixFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // progress_layout is bound as a plain View, so any view type may carry this id; only its
    // visibility is changed.
    target.mProgressLayout = Utils.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'");
    target.mTotalCraftsmenView = Utils.findRequiredViewAsType(source, R.id.total_craftsmen, "field 'mTotalCraftsmenView'", TextView.class);
    target.mAverageWageView = Utils.findRequiredViewAsType(source, R.id.average_wage, "field 'mAverageWageView'", TextView.class);
    target.mTargetCraftsmenView = Utils.findRequiredViewAsType(source, R.id.target_craftsmen, "field 'mTargetCraftsmenView'", TextView.class);
    target.mTargetWageView = Utils.findRequiredViewAsType(source, R.id.target_wage, "field 'mTargetWageView'", TextView.class);
    target.mTvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'mTvLoading'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CrewMixFragment target = this.target;
    // Unbind is single-use: target is set to null first, so a repeated call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressLayout = null;
    target.mTotalCraftsmenView = null;
    target.mAverageWageView = null;
    target.mTargetCraftsmenView = null;
    target.mTargetWageView = null;
    target.mTvLoading = null;
    target.mProgressBar = null;
  }
}
