/*
 * Binds LeftDrawerFragment's three annotated views from its layout and forwards refresh-button
 * clicks to refreshUser through a debouncing listener; unbind undoes all of it, once.
 */
package com.lorrimex.thetribetalentmanagement;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LeftDrawerFragment_ViewBinding implements Unbinder{

  private LeftDrawerFragment target;
  private View refreshUserView;

  public LeftDrawerFragment_ViewBinding(final LeftDrawerFragment target, View source){
    this.target = target;

    View view;
    // findRequiredView fails, quoting the field and method names, when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.refresh_user, "field 'mRefreshButton' and method 'refreshUser'");
    target.mRefreshButton = view;
    refreshUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override public void doClick(View clickedView){
        target.refreshUser();
      }
    });
    target.mProgress = Utils.findRequiredView(source, android.R.id.progress, "field 'mProgress'");
    target.mNavigationList = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigationList'", ListView.class);
  }

  @Override public void unbind(){
    LeftDrawerFragment target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshButton = null;
    target.mProgress = null;
    target.mNavigationList = null;

    // Clearing the listener leaves the button with no reference back to the fragment.
    refreshUserView.setOnClickListener(null);
    refreshUserView = null;
  }
}
