/*
 * Connects a badge-row holder to its views: the constructor looks up six views by id and stores
 * each in its field on the holder, and unbind later nulls those fields. Each lookup fails at once
 * if its id is missing or the view has another type.
 */
package com.lorrimex.thetribetalentmanagement.jobs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class CraftsmenAdapter$BadgeViewHolder_ViewBinding implements Unbinder {
  private CraftsmenAdapter.BadgeViewHolder target;

  public CraftsmenAdapter$BadgeViewHolder_ViewBinding(CraftsmenAdapter.BadgeViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error message raised when the view cannot be found
    // or cast.
    target.mProfileImage = Utils.findRequiredViewAsType(source, R.id.craftsmen_profile_image, "field 'mProfileImage'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.craftsmen_name, "field 'mNameTv'", TextView.class);
    target.mWageTv = Utils.findRequiredViewAsType(source, R.id.craftsmen_wage, "field 'mWageTv'", TextView.class);
    target.mApacheExperienceTv = Utils.findRequiredViewAsType(source, R.id.craftsmen_experience_apache, "field 'mApacheExperienceTv'", TextView.class);
    target.mCraftExperienceTv = Utils.findRequiredViewAsType(source, R.id.craftsmen_experience_craft, "field 'mCraftExperienceTv'", TextView.class);
    target.mSiteExperienceTv = Utils.findRequiredViewAsType(source, R.id.craftsmen_experience_site, "field 'mSiteExperienceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CraftsmenAdapter.BadgeViewHolder target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the holder's fields are nulled, so this binding keeps no reference
    // to the holder.
    this.target = null;

    target.mProfileImage = null;
    target.mNameTv = null;
    target.mWageTv = null;
    target.mApacheExperienceTv = null;
    target.mCraftExperienceTv = null;
    target.mSiteExperienceTv = null;
  }
}
