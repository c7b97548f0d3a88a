/*
 * Finds the header row's four text views, its divider view and its container inside the given item
 * view, assigns them to the holder, and nulls them again in unbind, which may run only once.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class CustomerDetailAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private CustomerDetailAdapter.HeaderViewHolder target;

  public CustomerDetailAdapter$HeaderViewHolder_ViewBinding(
      CustomerDetailAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if its id is missing from source or
    // the view has the wrong type.
    target.mActiveCraftsmen = Utils.findRequiredViewAsType(source, R.id.tv_first_text, "field 'mActiveCraftsmen'", TextView.class);
    target.mActiveCraftsmenCount = Utils.findRequiredViewAsType(source, R.id.tv_first_block_count, "field 'mActiveCraftsmenCount'", TextView.class);
    target.mTotalManHoursText = Utils.findRequiredViewAsType(source, R.id.tv_second_text, "field 'mTotalManHoursText'", TextView.class);
    target.mTotalManHourCount = Utils.findRequiredViewAsType(source, R.id.tv_second_block_count, "field 'mTotalManHourCount'", TextView.class);
    // Uses the untyped lookup because mView is a plain View, so no type check is needed.
    target.mView = Utils.findRequiredView(source, R.id.view2, "field 'mView'");
    target.mAssignedContainer = Utils.findRequiredViewAsType(source, R.id.assigned_container, "field 'mAssignedContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomerDetailAdapter.HeaderViewHolder target = this.target;
    // Clearing target before the fields makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActiveCraftsmen = null;
    target.mActiveCraftsmenCount = null;
    target.mTotalManHoursText = null;
    target.mTotalManHourCount = null;
    target.mView = null;
    target.mAssignedContainer = null;
  }
}
