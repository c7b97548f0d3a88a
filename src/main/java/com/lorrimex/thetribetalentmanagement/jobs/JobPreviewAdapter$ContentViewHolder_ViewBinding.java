/*
 * Looks up the three text views of a job content row by id and stores them in the
 * ContentViewHolder's fields, then nulls those fields on unbind. findRequiredViewAsType throws if
 * a view is missing or is not a TextView, and names the quoted field in its message.
 */
package com.lorrimex.thetribetalentmanagement.jobs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class JobPreviewAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private JobPreviewAdapter.ContentViewHolder target;

  public JobPreviewAdapter$ContentViewHolder_ViewBinding(JobPreviewAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    target.mJobNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_job_number, "field 'mJobNumberTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressTv'", TextView.class);
  }

  @Override
  public void unbind() {
    JobPreviewAdapter.ContentViewHolder target = this.target;
    // Because target is cleared first, a second unbind finds it null and throws, so each binding
    // can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJobNumberTv = null;
    target.mNameTv = null;
    target.mAddressTv = null;
  }
}
