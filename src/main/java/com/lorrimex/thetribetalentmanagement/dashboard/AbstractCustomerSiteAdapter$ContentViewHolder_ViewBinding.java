/*
 * Binds a ContentViewHolder to its item view by finding four TextViews and one LinearLayout by
 * resource id and assigning them to the holder's fields; unbind nulls those fields and drops the
 * target.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class AbstractCustomerSiteAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private AbstractCustomerSiteAdapter.ContentViewHolder target;

  public AbstractCustomerSiteAdapter$ContentViewHolder_ViewBinding(AbstractCustomerSiteAdapter.ContentViewHolder target, View source) {
    this.target = target;

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'",
        TextView.class);
    target.mJobTypesTv = Utils.findRequiredViewAsType(source, R.id.tv_job_types,
        "field 'mJobTypesTv'", TextView.class);
    target.mCraftsmenCountTv = Utils.findRequiredViewAsType(source, R.id.tv_craftsmen_count,
        "field 'mCraftsmenCountTv'", TextView.class);
    // The view with id root_view must be a LinearLayout, because the lookup checks its type
    // against LinearLayout.class and throws otherwise.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'",
        LinearLayout.class);
    target.mSignedCount = Utils.findRequiredViewAsType(source, R.id.tv_signed_in_count,
        "field 'mSignedCount'", TextView.class);
  }

  @Override
  public void unbind() {
    AbstractCustomerSiteAdapter.ContentViewHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of quietly
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mJobTypesTv = null;
    target.mCraftsmenCountTv = null;
    target.mRootView = null;
    target.mSignedCount = null;
  }
}
