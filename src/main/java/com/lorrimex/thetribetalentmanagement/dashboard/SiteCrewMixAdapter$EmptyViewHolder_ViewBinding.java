/*
 * Binds the single message TextView of an empty-list row into SiteCrewMixAdapter.EmptyViewHolder
 * and nulls it again on unbind; the layout must contain empty_tv as a TextView or the lookup
 * fails.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class SiteCrewMixAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private SiteCrewMixAdapter.EmptyViewHolder target;

  public SiteCrewMixAdapter$EmptyViewHolder_ViewBinding(SiteCrewMixAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SiteCrewMixAdapter.EmptyViewHolder target = this.target;
    // Throws on a repeated unbind, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyTv = null;
  }
}
