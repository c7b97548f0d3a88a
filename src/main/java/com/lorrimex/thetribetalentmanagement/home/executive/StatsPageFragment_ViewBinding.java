/*
 * Finds the list, the group-by icon and the platform empty view in the fragment's layout by id and
 * assigns them to the fragment's fields. unbind clears those fields once, and a second call throws
 * IllegalStateException.
 */
package com.lorrimex.thetribetalentmanagement.home.executive;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class StatsPageFragment_ViewBinding implements Unbinder {
  private StatsPageFragment target;

  public StatsPageFragment_ViewBinding(StatsPageFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.stats_grid, "field 'mListView'", RecyclerView.class);
    target.mGroupByIcon = Utils.findRequiredViewAsType(source, R.id.icon_group_by, "field 'mGroupByIcon'", ImageView.class);
    // The empty view is bound as a plain View, so any view type carrying android.R.id.empty fits.
    target.mEmpty = Utils.findRequiredView(source, android.R.id.empty, "field 'mEmpty'");
  }

  @Override
  public void unbind() {
    StatsPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mGroupByIcon = null;
    target.mEmpty = null;
  }
}
