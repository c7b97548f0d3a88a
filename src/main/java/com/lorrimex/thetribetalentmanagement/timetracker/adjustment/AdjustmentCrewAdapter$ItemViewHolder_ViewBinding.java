/*
 * Binds the row holder's seven view fields to views found under a given root view, and clears them
 * again on unbind. The constructor looks up each id under source and casts it to the field's type.
 * unbind nulls all seven fields and throws if the binding was already cleared, so it must be
 * called at most once per binding.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.adjustment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class AdjustmentCrewAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. Setting it to null is what lets a repeated unbind be
   * detected.
   */
  private AdjustmentCrewAdapter.ItemViewHolder target;

  public AdjustmentCrewAdapter$ItemViewHolder_ViewBinding(AdjustmentCrewAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mApacheId = Utils.findRequiredViewAsType(source, R.id.tv_apache_id, "field 'mApacheId'", TextView.class);
    target.mLaborClass = Utils.findRequiredViewAsType(source, R.id.labor_class, "field 'mLaborClass'", TextView.class);
    target.mStandardTime = Utils.findRequiredViewAsType(source, R.id.tv_standard_time, "field 'mStandardTime'", TextView.class);
    target.mOverTime = Utils.findRequiredViewAsType(source, R.id.tv_over_time, "field 'mOverTime'", TextView.class);
    target.mCumulativeTime = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_time, "field 'mCumulativeTime'", TextView.class);
    // This is the only field bound as a LinearLayout rather than a TextView, so the view under
    // that id must be a LinearLayout for the cast to succeed.
    target.mTimeLabel = Utils.findRequiredViewAsType(source, R.id.ll_time_label, "field 'mTimeLabel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdjustmentCrewAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a later call sees null and throws instead
    // of clearing twice.
    this.target = null;

    target.mName = null;
    target.mApacheId = null;
    target.mLaborClass = null;
    target.mStandardTime = null;
    target.mOverTime = null;
    target.mCumulativeTime = null;
    target.mTimeLabel = null;
  }
}
