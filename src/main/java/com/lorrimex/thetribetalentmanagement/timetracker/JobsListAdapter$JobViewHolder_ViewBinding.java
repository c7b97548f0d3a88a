/*
 * Looks up the job-number and address TextViews in a JobViewHolder's item view and stores them in
 * the holder's fields; unbind nulls them and forgets the holder.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class JobsListAdapter$JobViewHolder_ViewBinding implements Unbinder {
  private JobsListAdapter.JobViewHolder target;

  public JobsListAdapter$JobViewHolder_ViewBinding(JobsListAdapter.JobViewHolder target,
      View source) {
    this.target = target;

    target.mJobNumberView = Utils.findRequiredViewAsType(source, R.id.tv_job_number, "field 'mJobNumberView'", TextView.class);
    target.mJobAddressView = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mJobAddressView'", TextView.class);
  }

  @Override
  public void unbind() {
    JobsListAdapter.JobViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind call throw instead of
    // clearing the holder twice.
    this.target = null;

    target.mJobNumberView = null;
    target.mJobAddressView = null;
  }
}
