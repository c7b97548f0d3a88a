/*
 * Binds the five TextViews of a crew-mix content row into a SiteCrewMixAdapter.ContentViewHolder:
 * the constructor looks each one up by id in the row view and assigns it to the holder, and unbind
 * sets them back to null. Utils.findRequiredViewAsType fails when an id is missing from the layout
 * or points at another view type, so the row layout must supply all five ids as TextViews.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class SiteCrewMixAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private SiteCrewMixAdapter.ContentViewHolder target;

  public SiteCrewMixAdapter$ContentViewHolder_ViewBinding(SiteCrewMixAdapter.ContentViewHolder target, View source) {
    this.target = target;

    target.craftName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'craftName'", TextView.class);
    target.totalCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'totalCount'", TextView.class);
    target.averageWage = Utils.findRequiredViewAsType(source, R.id.tv_wage, "field 'averageWage'", TextView.class);
    target.changeCount = Utils.findRequiredViewAsType(source, R.id.tv_change_in_count, "field 'changeCount'", TextView.class);
    target.changeWage = Utils.findRequiredViewAsType(source, R.id.tv_change_in_wage, "field 'changeWage'", TextView.class);
  }

  @Override
  public void unbind() {
    SiteCrewMixAdapter.ContentViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.craftName = null;
    target.totalCount = null;
    target.averageWage = null;
    target.changeCount = null;
    target.changeWage = null;
  }
}
