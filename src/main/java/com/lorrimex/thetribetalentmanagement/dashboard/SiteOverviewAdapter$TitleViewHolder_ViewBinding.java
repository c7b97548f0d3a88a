/*
 * Stores the section title TextView found by id in source into TitleViewHolder.mJobs; unbind nulls
 * it and may run only once.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class SiteOverviewAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private SiteOverviewAdapter.TitleViewHolder target;

  @UiThread
  public SiteOverviewAdapter$TitleViewHolder_ViewBinding(final SiteOverviewAdapter.TitleViewHolder target, View source) {
    this.target = target;

    target.mJobs = Utils.findRequiredViewAsType(source, R.id.tv_job_title, "field 'mJobs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteOverviewAdapter.TitleViewHolder target = this.target;

    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJobs = null;
  }
}
