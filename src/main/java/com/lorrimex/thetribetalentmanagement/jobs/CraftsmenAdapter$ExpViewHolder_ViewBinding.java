/*
 * Connects an experience-row holder to its views: the constructor looks up the profile image, the
 * score, the name and a FlowLayout container by id and stores each in the holder's field. unbind
 * nulls all four and throws if it has already run.
 */
package com.lorrimex.thetribetalentmanagement.jobs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

import org.apmem.tools.layouts.FlowLayout;

public class CraftsmenAdapter$ExpViewHolder_ViewBinding implements Unbinder {
  private CraftsmenAdapter.ExpViewHolder target;

  public CraftsmenAdapter$ExpViewHolder_ViewBinding(CraftsmenAdapter.ExpViewHolder target,
      View source) {
    this.target = target;

    target.mProfileImage = Utils.findRequiredViewAsType(source, R.id.craftsmen_profile_image, "field 'mProfileImage'", ImageView.class);
    target.mCraftsmenScore = Utils.findRequiredViewAsType(source, R.id.craftsmen_score, "field 'mCraftsmenScore'", TextView.class);
    target.mCraftsmenName = Utils.findRequiredViewAsType(source, R.id.craftsmen_name, "field 'mCraftsmenName'", TextView.class);
    // The container must be the FlowLayout from the external layout library, since the holder adds
    // document and skill icons to it.
    target.mDocumentParentContainer = Utils.findRequiredViewAsType(source, R.id.document_parent_container, "field 'mDocumentParentContainer'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    CraftsmenAdapter.ExpViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.mProfileImage = null;
    target.mCraftsmenScore = null;
    target.mCraftsmenName = null;
    target.mDocumentParentContainer = null;
  }
}
