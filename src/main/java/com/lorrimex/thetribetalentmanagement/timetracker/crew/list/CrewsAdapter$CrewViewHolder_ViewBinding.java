/*
 * Binds a crew row's views to the holder's fields and clears them again. The constructor looks up
 * each view by id in the row and stores it, failing if one is absent or of the wrong type. unbind
 * nulls the same fields and works only once; a second call throws IllegalStateException.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.crew.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class CrewsAdapter$CrewViewHolder_ViewBinding implements Unbinder {
  private CrewsAdapter.CrewViewHolder target;

  public CrewsAdapter$CrewViewHolder_ViewBinding(CrewsAdapter.CrewViewHolder target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionView'", TextView.class);
    target.mCreatedOn = Utils.findRequiredViewAsType(source, R.id.created_on, "field 'mCreatedOn'", TextView.class);
    target.mOutstandingMarker = Utils.findRequiredView(source, R.id.iv_red_dot, "field 'mOutstandingMarker'");
  }

  @Override
  public void unbind() {
    CrewsAdapter.CrewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mDescriptionView = null;
    target.mCreatedOn = null;
    target.mOutstandingMarker = null;
  }
}
