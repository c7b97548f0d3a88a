/*
 * Finds the arrow, count and name views of a stats row by resource id and stores them in the row
 * holder's fields. unbind clears those fields and the stored holder; a missing view makes the
 * lookup throw.
 */
package com.lorrimex.thetribetalentmanagement.home.executive;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class HomeStatsAdapter$StatsViewHolder_ViewBinding implements Unbinder {
  private HomeStatsAdapter.StatsViewHolder target;

  public HomeStatsAdapter$StatsViewHolder_ViewBinding(HomeStatsAdapter.StatsViewHolder target,
      View source) {
    this.target = target;

    target.mArrowView = Utils.findRequiredView(source, R.id.arrow, "field 'mArrowView'");
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeStatsAdapter.StatsViewHolder target = this.target;
    // Because the stored holder is set to null on the first unbind, a second unbind call throws
    // instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArrowView = null;
    target.mCount = null;
    target.mName = null;
  }
}
