/*
 * Binds the nine views of a three-cell trophy row holder from its layout and clears them again on
 * unbind. The constructor looks up each container, label and image by id and stores it on the
 * holder. unbind() nulls every one of those fields and can run only once per binding.
 */
package com.lorrimex.thetribetalentmanagement.profile.trophy;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class TrophyAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind(), which sets it to null and then uses that null as its
   * "already cleared" marker.
   */
  private TrophyAdapter.ItemViewHolder target;

  public TrophyAdapter$ItemViewHolder_ViewBinding(TrophyAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the id is absent or the view has another class, and
    // names the field in the message, so a layout missing any of the three cells fails here rather
    // than on first bind.
    target.mFirstTrophy = Utils.findRequiredViewAsType(source, R.id.first_trophy, "field 'mFirstTrophy'", RelativeLayout.class);
    target.mSecondTrophy = Utils.findRequiredViewAsType(source, R.id.second_trophy, "field 'mSecondTrophy'", RelativeLayout.class);
    target.mThirdTrophy = Utils.findRequiredViewAsType(source, R.id.third_trophy, "field 'mThirdTrophy'", RelativeLayout.class);
    target.mFirstTrophyTv = Utils.findRequiredViewAsType(source, R.id.tv_first_trophy, "field 'mFirstTrophyTv'", TextView.class);
    target.mSecondTrophyTv = Utils.findRequiredViewAsType(source, R.id.tv_second_trophy, "field 'mSecondTrophyTv'", TextView.class);
    target.mThirdTrophyTv = Utils.findRequiredViewAsType(source, R.id.tv_third_trophy, "field 'mThirdTrophyTv'", TextView.class);
    target.mFirstTrophyIv = Utils.findRequiredViewAsType(source, R.id.iv_first_trophy, "field 'mFirstTrophyIv'", ImageView.class);
    target.mSecondTrophyIv = Utils.findRequiredViewAsType(source, R.id.iv_second_trophy, "field 'mSecondTrophyIv'", ImageView.class);
    target.mThirdTrophyIv = Utils.findRequiredViewAsType(source, R.id.iv_third_trophy, "field 'mThirdTrophyIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    TrophyAdapter.ItemViewHolder target = this.target;
    // A second unbind() on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the holder with no references to the inflated row views.
    target.mFirstTrophy = null;
    target.mSecondTrophy = null;
    target.mThirdTrophy = null;
    target.mFirstTrophyTv = null;
    target.mSecondTrophyTv = null;
    target.mThirdTrophyTv = null;
    target.mFirstTrophyIv = null;
    target.mSecondTrophyIv = null;
    target.mThirdTrophyIv = null;
  }
}
