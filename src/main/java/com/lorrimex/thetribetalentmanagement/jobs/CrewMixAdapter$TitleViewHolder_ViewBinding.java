/*
 * Binds the tv_title text view of a CrewMixAdapter title row into TitleViewHolder.mTitleTv and
 * clears it again in unbind.
 */
package com.lorrimex.thetribetalentmanagement.jobs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class CrewMixAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private CrewMixAdapter.TitleViewHolder target;

  public CrewMixAdapter$TitleViewHolder_ViewBinding(CrewMixAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CrewMixAdapter.TitleViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
  }
}
