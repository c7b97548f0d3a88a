/*
 * Finds the five views of a crew search row and stores them in the given UserViewHolder's fields.
 * unbind clears those fields again. Through Utils.findRequiredViewAsType, the constructor throws
 * if any id is missing from the row or has the wrong view type, so the row layout must contain all
 * five views.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class CrewMemberSearchAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private CrewMemberSearchAdapter.UserViewHolder target;

  public CrewMemberSearchAdapter$UserViewHolder_ViewBinding(
      CrewMemberSearchAdapter.UserViewHolder target, View view) {
    this.target = target;

    // Each lookup puts the field name in its message, so a missing id or a wrong type reports
    // which field failed.
    target.mCraftsmanName = Utils.findRequiredViewAsType(view, R.id.craftsmen_name, "field 'mCraftsmanName'", TextView.class);
    target.mCraftsmanId = Utils.findRequiredViewAsType(view, R.id.craftsmen_id, "field 'mCraftsmanId'", TextView.class);
    target.mCraftsmanProfileImage = Utils.findRequiredViewAsType(view, R.id.craftsmen_profile_image, "field 'mCraftsmanProfileImage'", ImageView.class);
    target.mAddToCrewAction = Utils.findRequiredViewAsType(view, R.id.iv_add_to_crew, "field 'mAddToCrewAction'", ImageView.class);
    target.mContainer = Utils.findRequiredViewAsType(view, R.id.rl_search_crew_container, "field 'mContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CrewMemberSearchAdapter.UserViewHolder target = this.target;
    // Bindings can be cleared only once; a second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCraftsmanName = null;
    target.mCraftsmanId = null;
    target.mCraftsmanProfileImage = null;
    target.mAddToCrewAction = null;
    target.mContainer = null;
  }
}
