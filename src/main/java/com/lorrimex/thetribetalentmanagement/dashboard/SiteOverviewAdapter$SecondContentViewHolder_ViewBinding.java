/*
 * Finds the icon, name and count views by id in source and stores them in the
 * SecondContentViewHolder fields that craft and job type rows share. unbind nulls all three and
 * may run only once.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class SiteOverviewAdapter$SecondContentViewHolder_ViewBinding implements Unbinder {
  private SiteOverviewAdapter.SecondContentViewHolder target;

  @UiThread
  public SiteOverviewAdapter$SecondContentViewHolder_ViewBinding(final SiteOverviewAdapter.SecondContentViewHolder target,
      View source) {
    this.target = target;

    // The icon must be an ImageView and the other two must be TextViews, or the lookup fails and
    // names the field.
    target.mCraftImage = Utils.findRequiredViewAsType(source, R.id.iv_craft, "field 'mCraftImage'", ImageView.class);
    target.mCraftName = Utils.findRequiredViewAsType(source, R.id.tv_craft, "field 'mCraftName'", TextView.class);
    target.mCraftsmenCount = Utils.findRequiredViewAsType(source, R.id.tv_craftsmen_count, "field 'mCraftsmenCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteOverviewAdapter.SecondContentViewHolder target = this.target;

    // Once target has been nulled, any further unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCraftImage = null;
    target.mCraftName = null;
    target.mCraftsmenCount = null;
  }
}
