/*
 * Binds a search result row's five views to the fields of a CrewSearchListAdapter.UserViewHolder,
 * finding each by its layout id inside the row's root view. The constructor sets every field at
 * once, and unbind nulls them again so the holder stops referencing the views.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.crew.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class CrewSearchListAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private CrewSearchListAdapter.UserViewHolder target;

  public CrewSearchListAdapter$UserViewHolder_ViewBinding(CrewSearchListAdapter.UserViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent or the view has another type, and
    // the quoted field name appears in that error.
    target.mCraftsmanName = Utils.findRequiredViewAsType(source, R.id.craftsmen_name, "field 'mCraftsmanName'", TextView.class);
    target.mCraftsmanId = Utils.findRequiredViewAsType(source, R.id.craftsmen_id, "field 'mCraftsmanId'", TextView.class);
    target.mCraftsmanProfileImage = Utils.findRequiredViewAsType(source, R.id.craftsmen_profile_image, "field 'mCraftsmanProfileImage'", ImageView.class);
    target.mAddToCrewAction = Utils.findRequiredViewAsType(source, R.id.iv_add_to_crew, "field 'mAddToCrewAction'", ImageView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.rl_search_crew_container, "field 'mContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CrewSearchListAdapter.UserViewHolder target = this.target;
    // The target is nulled below, so a second unbind call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCraftsmanName = null;
    target.mCraftsmanId = null;
    target.mCraftsmanProfileImage = null;
    target.mAddToCrewAction = null;
    target.mContainer = null;
  }
}
