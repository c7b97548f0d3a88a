/*
 * Looks up each required child of source by id and stores it in the matching ContentViewHolder
 * field, and unbind later nulls those fields. A lookup fails, citing the field description, when
 * the view is absent or has the wrong type. The constructor must run before unbind, and unbind may
 * run only once.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class SiteOverviewAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private SiteOverviewAdapter.ContentViewHolder target;

  @UiThread
  public SiteOverviewAdapter$ContentViewHolder_ViewBinding(final SiteOverviewAdapter.ContentViewHolder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", TextView.class);
    target.mJobNumber = Utils.findRequiredViewAsType(source, R.id.tv_job_number, "field 'mJobNumber'", TextView.class);
    target.mTotalHours = Utils.findRequiredViewAsType(source, R.id.tv_total_hour, "field 'mTotalHours'", TextView.class);
    target.mCraftsmenCount = Utils.findRequiredViewAsType(source, R.id.tv_craftsmen_count, "field 'mCraftsmenCount'", TextView.class);
    // mCountContainer is kept as a plain View, so no type check is made for it, unlike the
    // TextView fields.
    target.mCountContainer = Utils.findRequiredView(source, R.id.tv_craftsmen_count_container, "field 'mCountContainer'");
    target.mSignedCount = Utils.findRequiredViewAsType(source, R.id.tv_signed_in_count, "field 'mSignedCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteOverviewAdapter.ContentViewHolder target = this.target;

    // A second unbind finds target already null and throws, so each binding is cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mAddress = null;
    target.mJobNumber = null;
    target.mTotalHours = null;
    target.mCraftsmenCount = null;
    target.mCountContainer = null;
    target.mSignedCount = null;
  }
}
