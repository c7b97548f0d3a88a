/*
 * Fills the three text fields of a LocationJobAdapter.ViewHolder from its item view and releases
 * them again. The constructor looks up each view by id and fails if it is absent or not a
 * TextView. unbind nulls the fields and may run only once.
 */
package com.lorrimex.thetribetalentmanagement.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class LocationJobAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LocationJobAdapter.ViewHolder target;

  public LocationJobAdapter$ViewHolder_ViewBinding(LocationJobAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_job_title, "field 'mTitle'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.tv_job_number, "field 'mNumber'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_job_count, "field 'mCount'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationJobAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mNumber = null;
    target.mCount = null;
  }
}
