/*
 * Exposes the manager dashboard's view pager, tab layout and container; each is nullable, so
 * callers must check for null before use.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class ManagerDashboardBinding extends ViewDataBinding {
  @Nullable
  public final ViewPager pager;

  @Nullable
  public final TabLayout tabs;

  @Nullable
  public final LinearLayout container;

  /**
   * Subclasses pass the views in this order; the superclass receives only the component, root and
   * local field count.
   */
  protected ManagerDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager pager, TabLayout tabs, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.tabs = tabs;
    this.container = container;
  }
}
