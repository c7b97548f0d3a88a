/*
 * Fills TimeLogFragment's list and empty-view fields from its root view and clears them on unbind.
 * The list must be a RecyclerView with id recycler_view, while the empty view may be any View with
 * android.R.id.empty. A second unbind throws because the target is already null.
 */
package com.lorrimex.thetribetalentmanagement.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class TimeLogFragment_ViewBinding implements Unbinder {
  private TimeLogFragment target;

  public TimeLogFragment_ViewBinding(TimeLogFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'mEmptyView'");
  }

  @Override
  public void unbind() {
    TimeLogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
