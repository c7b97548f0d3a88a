/*
 * Fills the standard result row holder's six views (profile image, name, wage and three experience
 * labels) by looking each up by ID in the inflated row, and nulls them again on unbind.
 */
package com.lorrimex.thetribetalentmanagement.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class HomeSearchAdapter$HomeSearchResultViewHolder_ViewBinding implements Unbinder {
  private HomeSearchAdapter.HomeSearchResultViewHolder target;

  public HomeSearchAdapter$HomeSearchResultViewHolder_ViewBinding(HomeSearchAdapter.HomeSearchResultViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the row layout lacks the ID or the view there is not the requested
    // type, so the layout and these fields must change together.
    target.mProfileIv = Utils.findRequiredViewAsType(source, R.id.craftsmen_profile_image, "field 'mProfileIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.craftsmen_name, "field 'mNameTv'", TextView.class);
    target.mWageTv = Utils.findRequiredViewAsType(source, R.id.craftsmen_wage, "field 'mWageTv'", TextView.class);
    target.mApacheExperienceTv = Utils.findRequiredViewAsType(source, R.id.craftsmen_experience_apache, "field 'mApacheExperienceTv'", TextView.class);
    target.mCraftExperienceTv = Utils.findRequiredViewAsType(source, R.id.craftsmen_experience_craft, "field 'mCraftExperienceTv'", TextView.class);
    target.mSiteExperienceTv = Utils.findRequiredViewAsType(source, R.id.craftsmen_experience_site, "field 'mSiteExperienceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeSearchAdapter.HomeSearchResultViewHolder target = this.target;
    // Guards against a second unbind: the first call sets target to null, so a repeat throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileIv = null;
    target.mNameTv = null;
    target.mWageTv = null;
    target.mApacheExperienceTv = null;
    target.mCraftExperienceTv = null;
    target.mSiteExperienceTv = null;
  }
}
