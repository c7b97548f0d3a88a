/*
 * Binds the fragment's RecyclerView and ProgressBar from its layout by id and nulls both on
 * unbind; a missing id or a wrong view type makes the lookup fail.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class SiteCrewMixFragment_ViewBinding implements Unbinder {
  private SiteCrewMixFragment target;

  public SiteCrewMixFragment_ViewBinding(SiteCrewMixFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SiteCrewMixFragment target = this.target;
    // Only one unbind is allowed: target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
  }
}
