/*
 * ButterKnife binding for AddTrophyDialog. The constructor looks up each view id in the given root
 * and assigns it to the dialog's field, and unbind nulls those fields. findRequiredViewAsType
 * throws when an id is missing or the view has another type, naming the field in its message.
 * unbind may run once; a second call throws IllegalStateException because target was already
 * cleared.
 */
package com.lorrimex.thetribetalentmanagement.profile.trophy;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;
import com.viewpagerindicator.CirclePageIndicator;

public class AddTrophyDialog_ViewBinding implements Unbinder {
  private AddTrophyDialog target;

  /**
   * source is the dialog's inflated layout. progressBar uses the platform id
   * android.R.id.progress, so the layout must declare that id.
   */
  public AddTrophyDialog_ViewBinding(AddTrophyDialog target, View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTextView'", TextView.class);
    target.mEtTrophyCallOut = Utils.findRequiredViewAsType(source, R.id.et_trophy_call_out, "field 'mEtTrophyCallOut'", EditText.class);
    target.mEtReasonForTrophy = Utils.findRequiredViewAsType(source, R.id.et_reason_for_trophy, "field 'mEtReasonForTrophy'", EditText.class);
    target.mBtnAddTrophy = Utils.findRequiredViewAsType(source, R.id.tv_action_add_trophy, "field 'mBtnAddTrophy'", TextView.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.tv_action_cancel, "field 'mBtnCancel'", TextView.class);
    target.mTrophyPager = Utils.findRequiredViewAsType(source, R.id.trophy_pager, "field 'mTrophyPager'", ViewPager.class);
    target.mCirclePageIndicator = Utils.findRequiredViewAsType(source, R.id.trophy_pager_indicator, "field 'mCirclePageIndicator'", CirclePageIndicator.class);
    target.progressBar = Utils.findRequiredViewAsType(source, android.R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AddTrophyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeat call fails before it touches any field.
    this.target = null;

    target.mTitleTextView = null;
    target.mEtTrophyCallOut = null;
    target.mEtReasonForTrophy = null;
    target.mBtnAddTrophy = null;
    target.mBtnCancel = null;
    target.mTrophyPager = null;
    target.mCirclePageIndicator = null;
    target.progressBar = null;
  }
}
