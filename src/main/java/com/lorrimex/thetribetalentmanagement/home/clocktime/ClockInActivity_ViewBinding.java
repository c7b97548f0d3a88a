/*
 * Binds the activity's pager and tab strip to their views in the layout and clears them again on
 * unbind. The two fields are only usable between the constructor and unbind.
 */
package com.lorrimex.thetribetalentmanagement.home.clocktime;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;
import com.google.android.material.tabs.TabLayout;

public class ClockInActivity_ViewBinding implements Unbinder {
  private ClockInActivity target;

  @UiThread
  public ClockInActivity_ViewBinding(ClockInActivity target, View source) {
    this.target = target;

    // If the id is missing from source, the lookup fails with an exception whose message names the
    // field.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.clockin_pager, "field 'mPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.clockin_tabs, "field 'mTabs'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockInActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mTabs = null;
  }
}
