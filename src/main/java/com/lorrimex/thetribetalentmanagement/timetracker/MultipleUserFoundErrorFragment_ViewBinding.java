/*
 * Fills the five view fields of MultipleUserFoundErrorFragment (root, crew list, description,
 * logged-time text and time-entry container) from the fragment's inflated layout; ButterKnife.bind
 * in the fragment's onCreateView creates it. unbind releases the target and nulls those same
 * fields.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class MultipleUserFoundErrorFragment_ViewBinding implements Unbinder {
  private MultipleUserFoundErrorFragment target;

  public MultipleUserFoundErrorFragment_ViewBinding(MultipleUserFoundErrorFragment target,
      View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    target.mCrewList = Utils.findRequiredViewAsType(source, R.id.rv_crew_list, "field 'mCrewList'", RecyclerView.class);
    target.mErrorDescription = Utils.findRequiredViewAsType(source, R.id.error_description, "field 'mErrorDescription'", TextView.class);
    target.mErrorLoggedTv = Utils.findRequiredViewAsType(source, R.id.error_logged_tv, "field 'mErrorLoggedTv'", TextView.class);
    target.timeEntryContainer = Utils.findRequiredViewAsType(source, R.id.ll_time_entry_container, "field 'timeEntryContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MultipleUserFoundErrorFragment target = this.target;
    // Calling unbind twice throws, since the first call already set target to null; the fields are
    // nulled through the local copy so the fragment no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mCrewList = null;
    target.mErrorDescription = null;
    target.mErrorLoggedTv = null;
    target.timeEntryContainer = null;
  }
}
