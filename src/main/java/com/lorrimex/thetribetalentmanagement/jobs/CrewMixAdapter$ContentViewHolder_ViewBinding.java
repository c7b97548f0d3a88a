/*
 * Binds the crew-title and crew-wage text views of a CrewMixAdapter content row into a
 * ContentViewHolder and clears them again in unbind. The constructor fails through Utils if either
 * id is missing or is not a TextView.
 */
package com.lorrimex.thetribetalentmanagement.jobs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class CrewMixAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private CrewMixAdapter.ContentViewHolder target;

  public CrewMixAdapter$ContentViewHolder_ViewBinding(CrewMixAdapter.ContentViewHolder target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_crew_title, "field 'mTitleTv'", TextView.class);
    target.mWageTv = Utils.findRequiredViewAsType(source, R.id.tv_crew_wage, "field 'mWageTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CrewMixAdapter.ContentViewHolder target = this.target;
    // Unbind may run only once; the nulled target marks the binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mWageTv = null;
  }
}
