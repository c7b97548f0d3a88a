/*
 * Connects the nine TextViews of HeaderViewHolder to views found by id in source: a title, a value
 * and a unit for each of three blocks. Each lookup fails, citing the field, when a view is missing
 * or is not a TextView. unbind clears every field and may run only once.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class SiteOverviewAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private SiteOverviewAdapter.HeaderViewHolder target;

  @UiThread
  public SiteOverviewAdapter$HeaderViewHolder_ViewBinding(final SiteOverviewAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // The first, second and third sets of text, block-count and unit ids feed the site, apache and
    // industry fields in that order, so swapping ids in the layout swaps the blocks.
    target.averageSiteExpTitle = Utils.findRequiredViewAsType(source, R.id.tv_first_text, "field 'averageSiteExpTitle'", TextView.class);
    target.averageSiteExp = Utils.findRequiredViewAsType(source, R.id.tv_first_block_count, "field 'averageSiteExp'", TextView.class);
    target.averageSiteExpUnit = Utils.findRequiredViewAsType(source, R.id.tv_first_unit, "field 'averageSiteExpUnit'", TextView.class);
    target.averageApacheExpTitle = Utils.findRequiredViewAsType(source, R.id.tv_second_text, "field 'averageApacheExpTitle'", TextView.class);
    target.averageApacheExp = Utils.findRequiredViewAsType(source, R.id.tv_second_block_count, "field 'averageApacheExp'", TextView.class);
    target.averageApacheExpUnit = Utils.findRequiredViewAsType(source, R.id.tv_second_unit, "field 'averageApacheExpUnit'", TextView.class);
    target.averageIndustryExpTitle = Utils.findRequiredViewAsType(source, R.id.tv_third_text, "field 'averageIndustryExpTitle'", TextView.class);
    target.averageIndustryExp = Utils.findRequiredViewAsType(source, R.id.tv_third_block_count, "field 'averageIndustryExp'", TextView.class);
    target.averageIndustryExpUnit = Utils.findRequiredViewAsType(source, R.id.tv_third_unit, "field 'averageIndustryExpUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteOverviewAdapter.HeaderViewHolder target = this.target;

    // A repeated unbind finds target already null and throws, so each binding is cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.averageSiteExpTitle = null;
    target.averageSiteExp = null;
    target.averageSiteExpUnit = null;
    target.averageApacheExpTitle = null;
    target.averageApacheExp = null;
    target.averageApacheExpUnit = null;
    target.averageIndustryExpTitle = null;
    target.averageIndustryExp = null;
    target.averageIndustryExpUnit = null;
  }
}
