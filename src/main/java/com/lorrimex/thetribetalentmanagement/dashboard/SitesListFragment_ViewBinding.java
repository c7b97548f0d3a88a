/*
 * Connects SitesListFragment's annotated fields to views found by id under a source view and
 * routes refresh-button clicks to onClickRefreshButton; unbind undoes this exactly once.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class SitesListFragment_ViewBinding implements Unbinder {
  private SitesListFragment target;
  private View view2;

  public SitesListFragment_ViewBinding(SitesListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all four views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmptyView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, android.R.id.progress, "field 'progressBar'", ProgressBar.class);
    View view = Utils.findRequiredView(source, R.id.refreshButton, "field 'mRefreshButton' and method 'onClickRefreshButton'");
    target.mRefreshButton = Utils.castView(view, R.id.refreshButton, "field 'mRefreshButton'", TextView.class);
    // Kept so that unbind can remove the click listener.
    view2 = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one; the
    // clicked view is cast to Button for the handler's parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefreshButton(Utils.castParam(p0, "doClick", 0, "onClickRefreshButton", 0, Button.class));
      }
    });
  }

  @Override
  public void unbind() {
    SitesListFragment target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.progressBar = null;
    target.mRefreshButton = null;

    view2.setOnClickListener(null);
    view2 = null;
  }
}
