/*
 * Finds the five text views of a job row inside the given item view and stores them in the
 * holder's fields; unbind later nulls those fields so the holder stops referencing the views.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class CustomerDetailAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private CustomerDetailAdapter.ContentViewHolder target;

  public CustomerDetailAdapter$ContentViewHolder_ViewBinding(
      CustomerDetailAdapter.ContentViewHolder target, View source) {
    this.target = target;

    // Fails with an error naming the quoted field if the id is absent from source or the view
    // found is not a TextView.
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", TextView.class);
    target.mJobNumber = Utils.findRequiredViewAsType(source, R.id.tv_job_number, "field 'mJobNumber'", TextView.class);
    target.mTotalHours = Utils.findRequiredViewAsType(source, R.id.tv_total_hour, "field 'mTotalHours'", TextView.class);
    target.mCraftsmenCount = Utils.findRequiredViewAsType(source, R.id.tv_craftsmen_count, "field 'mCraftsmenCount'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerDetailAdapter.ContentViewHolder target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mAddress = null;
    target.mJobNumber = null;
    target.mTotalHours = null;
    target.mCraftsmenCount = null;
  }
}
