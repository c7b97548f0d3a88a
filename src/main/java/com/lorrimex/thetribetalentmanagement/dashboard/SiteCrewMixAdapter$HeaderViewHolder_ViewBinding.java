/*
 * Binds the ten TextViews of the crew-mix summary header into SiteCrewMixAdapter.HeaderViewHolder
 * and clears them in unbind. The header has three blocks: craftsman count with its target, average
 * wage with its target, and man-hours, plus a payroll note. Each field is looked up by id in the
 * inflated header view, and any missing id makes construction fail.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class SiteCrewMixAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private SiteCrewMixAdapter.HeaderViewHolder target;

  public SiteCrewMixAdapter$HeaderViewHolder_ViewBinding(SiteCrewMixAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.totalCountTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_first_text, "field 'totalCountTitleTv'", TextView.class);
    target.totalCountTv = Utils.findRequiredViewAsType(source, R.id.tv_first_block_count, "field 'totalCountTv'", TextView.class);
    target.targetCountTv = Utils.findRequiredViewAsType(source, R.id.tv_first_target, "field 'targetCountTv'", TextView.class);
    target.averageWageTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_second_text, "field 'averageWageTitleTv'", TextView.class);
    target.averageWageTv = Utils.findRequiredViewAsType(source, R.id.tv_second_block_count, "field 'averageWageTv'", TextView.class);
    target.targetWageTv = Utils.findRequiredViewAsType(source, R.id.tv_second_target, "field 'targetWageTv'", TextView.class);
    // The third block breaks the pattern of the first two: manHoursTv reads tv_third_target,
    // totalManHoursTv reads tv_third_block_count, and the block title is tv_third_text.
    target.manHoursTv = Utils.findRequiredViewAsType(source, R.id.tv_third_target, "field 'manHoursTv'", TextView.class);
    target.totalManHoursTv = Utils.findRequiredViewAsType(source, R.id.tv_third_block_count, "field 'totalManHoursTv'", TextView.class);
    target.payrollText = Utils.findRequiredViewAsType(source, R.id.payroll_text, "field 'payrollText'", TextView.class);
    target.totalManHoursTitle = Utils.findRequiredViewAsType(source, R.id.tv_third_text, "field 'totalManHoursTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SiteCrewMixAdapter.HeaderViewHolder target = this.target;
    // As in the other bindings, a second unbind throws because target was nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalCountTitleTv = null;
    target.totalCountTv = null;
    target.targetCountTv = null;
    target.averageWageTitleTv = null;
    target.averageWageTv = null;
    target.targetWageTv = null;
    target.manHoursTv = null;
    target.totalManHoursTv = null;
    target.payrollText = null;
    target.totalManHoursTitle = null;
  }
}
