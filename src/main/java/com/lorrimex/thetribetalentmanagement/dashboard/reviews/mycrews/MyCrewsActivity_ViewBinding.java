/*
 * ButterKnife view binding for MyCrewsActivity: the constructor looks up the crew list, progress
 * bar and empty-label views by id, failing if any is missing or of the wrong type, and assigns
 * them to the activity's fields. unbind nulls those fields and clears its own target, so a second
 * call throws IllegalStateException.
 */
package com.lorrimex.thetribetalentmanagement.dashboard.reviews.mycrews;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class MyCrewsActivity_ViewBinding implements Unbinder {
  private MyCrewsActivity target;

  public MyCrewsActivity_ViewBinding(MyCrewsActivity target, View view) {
    this.target = target;

    target.mRvCrew = Utils.findRequiredViewAsType(view, R.id.rv_crew, "field 'mRvCrew'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoCrew = Utils.findRequiredViewAsType(view, R.id.tv_no_crews, "field 'mNoCrew'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCrewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCrew = null;
    target.mProgressBar = null;
    target.mNoCrew = null;
  }
}
