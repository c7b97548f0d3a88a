/*
 * Abstract ViewDataBinding base for the job-details screen. Its constructor receives the pager,
 * tabs and content views in that order and passes on only the binding component, root view and
 * observable-field count.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class JobDetailsBindingBase extends ViewDataBinding {
  protected JobDetailsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager jobDetailsPager, TabLayout jobDetailsTabs, LinearLayout mainContent) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
