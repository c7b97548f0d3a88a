/*
 * Finds the customer list fragment's recycler view, progress bar, empty-state text and refresh
 * button in the given root view and stores them in the fragment's fields, then sends refresh
 * clicks to the fragment's click handler. unbind undoes this by nulling those fields and removing
 * the click listener, and it may run only once for each binding.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class CustomerListFragment_ViewBinding implements Unbinder {
  private CustomerListFragment target;

  /**
   * Kept so that unbind can still remove the click listener after the fragment's own refresh
   * button field has been cleared.
   */
  private View refreshButtonView;

  @UiThread
  public CustomerListFragment_ViewBinding(final CustomerListFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, android.R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmptyView'", TextView.class);
    // One lookup serves both the field and the click handler, and a required lookup throws if the
    // layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.refreshButton, "field 'mRefreshButton' and method 'onClickRefreshButton'");
    target.mRefreshButton = Utils.castView(view, R.id.refreshButton, "field 'mRefreshButton'", TextView.class);
    refreshButtonView = view;
    // The debouncing listener ignores a repeat click that arrives before the earlier one has been
    // dispatched, so a fast double tap refreshes once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is cast to Button for the handler, even though the field holds the same
        // view as a TextView.
        target.onClickRefreshButton(Utils.castParam(clicked, "doClick", 0, "onClickRefreshButton", 0, Button.class));
      }
    });
  }

  @Override
  public void unbind() {
    CustomerListFragment target = this.target;
    // A second unbind call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mRecyclerView = null;
    target.progressBar = null;
    target.mEmptyView = null;
    target.mRefreshButton = null;
    refreshButtonView.setOnClickListener(null);
    refreshButtonView = null;
  }
}
