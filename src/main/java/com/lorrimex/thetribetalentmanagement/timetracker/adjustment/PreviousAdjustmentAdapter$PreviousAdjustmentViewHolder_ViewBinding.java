/*
 * Assigns the holder's mPreviousAdjustment field from tv_previous_adjustment in the row view when
 * constructed, and sets it back to null on unbind. The lookup fails when that view is missing or
 * is not a TextView.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.adjustment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class PreviousAdjustmentAdapter$PreviousAdjustmentViewHolder_ViewBinding implements Unbinder {
  private PreviousAdjustmentAdapter.PreviousAdjustmentViewHolder holder;

  public PreviousAdjustmentAdapter$PreviousAdjustmentViewHolder_ViewBinding(PreviousAdjustmentAdapter.PreviousAdjustmentViewHolder holder,
      View source) {
    this.holder = holder;

    holder.mPreviousAdjustment = Utils.findRequiredViewAsType(source, R.id.tv_previous_adjustment, "field 'mPreviousAdjustment'", TextView.class);
  }

  @Override
  public void unbind() {
    PreviousAdjustmentAdapter.PreviousAdjustmentViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the holder reference makes any repeat unbind throw IllegalStateException instead of
    // touching the holder again.
    this.holder = null;

    holder.mPreviousAdjustment = null;
  }
}
