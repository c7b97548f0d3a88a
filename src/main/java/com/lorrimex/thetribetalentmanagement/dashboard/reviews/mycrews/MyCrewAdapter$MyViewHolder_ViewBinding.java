/*
 * ButterKnife view binding for a crew row holder: the constructor finds the crew name and job
 * description TextViews by id, failing if either is missing or of another type, and stores them in
 * the holder's fields.
 */
package com.lorrimex.thetribetalentmanagement.dashboard.reviews.mycrews;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class MyCrewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyCrewAdapter.MyViewHolder target;

  public MyCrewAdapter$MyViewHolder_ViewBinding(MyCrewAdapter.MyViewHolder target, View view) {
    this.target = target;

    target.mCrewName = Utils.findRequiredViewAsType(view, R.id.tv_crew_name, "field 'mCrewName'", TextView.class);
    target.mCrewJobDescription = Utils.findRequiredViewAsType(view, R.id.tv_job_description, "field 'mCrewJobDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCrewAdapter.MyViewHolder target = this.target;
    // A second unbind throws because the target reference is cleared on the first; the holder's
    // view fields are then nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCrewName = null;
    target.mCrewJobDescription = null;
  }
}
