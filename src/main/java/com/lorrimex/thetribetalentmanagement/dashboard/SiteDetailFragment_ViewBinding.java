/*
 * Binds SiteDetailFragment's pager and tab views from its inflated layout and clears them on
 * unbind. The lookup throws if either id is missing or has the wrong view type.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;
import com.google.android.material.tabs.TabLayout;

public class SiteDetailFragment_ViewBinding implements Unbinder {
  private SiteDetailFragment target;

  public SiteDetailFragment_ViewBinding(SiteDetailFragment target, View source) {
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
  }

  @Override public void unbind() {
    SiteDetailFragment target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mTabs = null;
  }
}
