/*
 * Binds the title row's single text view into the holder's mJobs field and clears it again on
 * unbind, which throws if called a second time.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class CustomerDetailAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private CustomerDetailAdapter.TitleViewHolder target;

  public CustomerDetailAdapter$TitleViewHolder_ViewBinding(
      CustomerDetailAdapter.TitleViewHolder target, View source) {
    this.target = target;

    // Fails with an error naming mJobs if the id is missing or the view is not a TextView.
    target.mJobs = Utils.findRequiredViewAsType(source, R.id.tv_job_title, "field 'mJobs'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerDetailAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJobs = null;
  }
}
