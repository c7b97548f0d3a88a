/*
 * Stores the message TextView found by id in source into EmptyViewHolder.emptyTv; unbind nulls it
 * and may be called only once after construction.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class SiteOverviewAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private SiteOverviewAdapter.EmptyViewHolder target;

  @UiThread
  public SiteOverviewAdapter$EmptyViewHolder_ViewBinding(final SiteOverviewAdapter.EmptyViewHolder target, View source) {
    this.target = target;

    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteOverviewAdapter.EmptyViewHolder target = this.target;

    // Because this.target is cleared before the field, a repeated unbind call throws instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyTv = null;
  }
}
