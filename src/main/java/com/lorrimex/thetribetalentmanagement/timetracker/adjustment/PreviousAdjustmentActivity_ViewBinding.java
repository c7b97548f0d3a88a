/*
 * Assigns the activity's RecyclerView field from rv_previous_adjustment in the given source view
 * and clears it on unbind. The lookup fails when that view is missing or is not a RecyclerView.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.adjustment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class PreviousAdjustmentActivity_ViewBinding implements Unbinder {
  private PreviousAdjustmentActivity activity;

  public PreviousAdjustmentActivity_ViewBinding(PreviousAdjustmentActivity activity, View source) {
    this.activity = activity;

    activity.mPreviousAdjustmentRv = Utils.findRequiredViewAsType(source, R.id.rv_previous_adjustment, "field 'mPreviousAdjustmentRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PreviousAdjustmentActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped first, so a second unbind throws IllegalStateException.
    this.activity = null;

    activity.mPreviousAdjustmentRv = null;
  }
}
