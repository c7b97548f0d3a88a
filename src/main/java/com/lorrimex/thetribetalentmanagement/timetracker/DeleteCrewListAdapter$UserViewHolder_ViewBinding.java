/*
 * Finds the six views of a delete-crew row and stores them in the given UserViewHolder's fields.
 * unbind clears them again. The constructor throws if any id is missing from the row or, for the
 * typed lookups, has the wrong view type.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class DeleteCrewListAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private DeleteCrewListAdapter.UserViewHolder target;

  public DeleteCrewListAdapter$UserViewHolder_ViewBinding(
      DeleteCrewListAdapter.UserViewHolder target, View view) {
    this.target = target;

    target.mCraftsmanName = Utils.findRequiredViewAsType(view, R.id.craftsmen_name, "field 'mCraftsmanName'", TextView.class);
    target.mCraftsmanId = Utils.findRequiredViewAsType(view, R.id.craftsmen_id, "field 'mCraftsmanId'", TextView.class);
    target.mLaborClassView = Utils.findRequiredViewAsType(view, R.id.labor_class, "field 'mLaborClassView'", TextView.class);
    target.mCraftsmanProfileImage = Utils.findRequiredViewAsType(view, R.id.craftsmen_profile_image, "field 'mCraftsmanProfileImage'", ImageView.class);
    target.mDeleteFromCrewAction = Utils.findRequiredViewAsType(view, R.id.iv_delete_from_crew, "field 'mDeleteFromCrewAction'", ImageView.class);
    // containerView is a plain View field, so this lookup only checks that the id exists and does
    // no type cast.
    target.containerView = Utils.findRequiredView(view, R.id.delete_list_item_container, "field 'containerView'");
  }

  @Override
  public void unbind() {
    DeleteCrewListAdapter.UserViewHolder target = this.target;
    // A second unbind call throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCraftsmanName = null;
    target.mCraftsmanId = null;
    target.mLaborClassView = null;
    target.mCraftsmanProfileImage = null;
    target.mDeleteFromCrewAction = null;
    target.containerView = null;
  }
}
