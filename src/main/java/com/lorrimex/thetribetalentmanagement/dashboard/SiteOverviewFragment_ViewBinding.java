/*
 * Finds the RecyclerView and progress bar in SiteOverviewFragment's layout and assigns them to its
 * fields, throwing if either id is missing or has another view type. Unbind nulls both fields and
 * may run only once.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class SiteOverviewFragment_ViewBinding implements Unbinder {
  private SiteOverviewFragment target;

  public SiteOverviewFragment_ViewBinding(SiteOverviewFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SiteOverviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind hits the exception above.
    this.target = null;

    target.mRecyclerView = null;
    target.progressBar = null;
  }
}
