/*
 * Binds the crew sign-in toolbar and drawer layout to the activity's fields by view id, failing at
 * bind time if either view is missing. unbind nulls both fields and throws if the bindings were
 * already cleared.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.crew.detail;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class CrewSignInActivity_ViewBinding implements Unbinder {
  private CrewSignInActivity target;

  public CrewSignInActivity_ViewBinding(CrewSignInActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.crew_sign_in_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.crew_sign_in_drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    CrewSignInActivity target = this.target;
    // target is nulled after this check, so only the first unbind call succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mDrawerLayout = null;
  }
}
