/*
 * Wires JobsFragment's views by id when its layout is bound and releases them on unbind. Four
 * fields are plain lookups. The retry view also gets a debounced click listener that calls
 * refresh(), and it is kept in retryButton so that unbind can remove the listener after the
 * fragment's fields are nulled.
 */
package com.lorrimex.thetribetalentmanagement.jobs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class JobsFragment_ViewBinding implements Unbinder {
  private JobsFragment target;

  private View retryButton;

  public JobsFragment_ViewBinding(final JobsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgress = Utils.findRequiredView(source, android.R.id.progress, "field 'mProgress'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_jobs, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmpty = Utils.findRequiredView(source, android.R.id.empty, "field 'mEmpty'");
    // The description names both the field and the method, so a missing retry view reports both of
    // its uses.
    View view = Utils.findRequiredView(source, R.id.retry, "field 'retryBtn' and method 'refresh'");
    target.retryBtn = view;
    retryButton = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // leads to one refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refresh();
      }
    });
  }

  @Override
  public void unbind() {
    JobsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgress = null;
    target.mRefreshLayout = null;
    target.mEmpty = null;
    target.retryBtn = null;

    retryButton.setOnClickListener(null);
    retryButton = null;
  }
}
