/*
 * Finds the chart ViewPager and its page indicator by id in source and stores them in
 * GraphViewHolder; unbind nulls both and may run only once.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;
import com.viewpagerindicator.CirclePageIndicator;

public class SiteOverviewAdapter$GraphViewHolder_ViewBinding implements Unbinder {
  private SiteOverviewAdapter.GraphViewHolder target;

  @UiThread
  public SiteOverviewAdapter$GraphViewHolder_ViewBinding(final SiteOverviewAdapter.GraphViewHolder target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.graph_view_pager, "field 'viewPager'", ViewPager.class);
    // The indicator only comes in as a view here; GraphViewHolder attaches it to the bound pager
    // when it binds.
    target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.graph_view_pager_indicator, "field 'viewPagerIndicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteOverviewAdapter.GraphViewHolder target = this.target;

    // A second unbind throws here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.viewPagerIndicator = null;
  }
}
