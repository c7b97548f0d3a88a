/*
 * Binds the message text view of the empty-section row into NoJobViewHolder.noJobTv when the
 * holder is built, and nulls it again on unbind so the holder no longer points at the view.
 */
package com.lorrimex.thetribetalentmanagement.jobs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class JobPreviewAdapter$NoJobViewHolder_ViewBinding implements Unbinder {
  private JobPreviewAdapter.NoJobViewHolder target;

  public JobPreviewAdapter$NoJobViewHolder_ViewBinding(JobPreviewAdapter.NoJobViewHolder target,
      View source) {
    this.target = target;

    target.noJobTv = Utils.findRequiredViewAsType(source, R.id.tv_no_job, "field 'noJobTv'", TextView.class);
  }

  @Override
  public void unbind() {
    JobPreviewAdapter.NoJobViewHolder target = this.target;
    // A repeated unbind finds target already cleared and fails here instead of touching the holder
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noJobTv = null;
  }
}
