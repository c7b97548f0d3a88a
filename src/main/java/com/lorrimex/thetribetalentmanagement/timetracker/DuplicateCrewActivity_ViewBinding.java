/*
 * Finds the toolbar view and stores it in the given DuplicateCrewActivity; unbind clears it. The
 * constructor throws if the id is missing or is not a Toolbar.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class DuplicateCrewActivity_ViewBinding implements Unbinder {
  private DuplicateCrewActivity target;

  public DuplicateCrewActivity_ViewBinding(DuplicateCrewActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    DuplicateCrewActivity target = this.target;
    // Clearing twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
