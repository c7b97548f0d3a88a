/*
 * Wires the expanded row holder's four views from its inflated row layout and clears them again on
 * unbind. The constructor fills each field by ID, and unbind drops the same references so the
 * holder no longer points at the row's views.
 */
package com.lorrimex.thetribetalentmanagement.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

import org.apmem.tools.layouts.FlowLayout;

public class HomeSearchAdapter$ExpViewHolder_ViewBinding implements Unbinder {
  private HomeSearchAdapter.ExpViewHolder target;

  public HomeSearchAdapter$ExpViewHolder_ViewBinding(HomeSearchAdapter.ExpViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the ID is absent from the row layout or the view there is not the
    // requested type.
    target.mProfileImage = Utils.findRequiredViewAsType(source, R.id.craftsmen_profile_image, "field 'mProfileImage'", ImageView.class);
    target.mCraftsmenScore = Utils.findRequiredViewAsType(source, R.id.craftsmen_score, "field 'mCraftsmenScore'", TextView.class);
    target.mCraftsmenName = Utils.findRequiredViewAsType(source, R.id.craftsmen_name, "field 'mCraftsmenName'", TextView.class);
    target.mDocumentParentContainer = Utils.findRequiredViewAsType(source, R.id.document_parent_container, "field 'mDocumentParentContainer'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    HomeSearchAdapter.ExpViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileImage = null;
    target.mCraftsmenScore = null;
    target.mCraftsmenName = null;
    target.mDocumentParentContainer = null;
  }
}
