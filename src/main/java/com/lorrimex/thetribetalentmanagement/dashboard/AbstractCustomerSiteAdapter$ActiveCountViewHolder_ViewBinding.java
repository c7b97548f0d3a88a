/*
 * Looks up the four count and label TextViews of an ActiveCountViewHolder by id in its item view
 * and stores them in the holder's fields, then clears them again in unbind. The constructor must
 * run before unbind, and unbind may run only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class AbstractCustomerSiteAdapter$ActiveCountViewHolder_ViewBinding implements Unbinder {
  private AbstractCustomerSiteAdapter.ActiveCountViewHolder target;

  public AbstractCustomerSiteAdapter$ActiveCountViewHolder_ViewBinding(AbstractCustomerSiteAdapter.ActiveCountViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView;
    // the quoted field name goes into that failure message.
    target.mActiveCountTv = Utils.findRequiredViewAsType(source, R.id.tv_first_block_count,
        "field 'mActiveCountTv'", TextView.class);
    target.mActiveCraftsmenTv = Utils.findRequiredViewAsType(source, R.id.tv_second_block_count,
        "field 'mActiveCraftsmenTv'", TextView.class);
    target.mFirstTextTv = Utils.findRequiredViewAsType(source, R.id.tv_first_text,
        "field 'mFirstTextTv'", TextView.class);
    target.mAssignedCraftsmen = Utils.findRequiredViewAsType(source, R.id.tv_assigned_craftsmen,
        "field 'mAssignedCraftsmen'", TextView.class);
  }

  @Override
  public void unbind() {
    AbstractCustomerSiteAdapter.ActiveCountViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActiveCountTv = null;
    target.mActiveCraftsmenTv = null;
    target.mFirstTextTv = null;
    target.mAssignedCraftsmen = null;
  }
}
