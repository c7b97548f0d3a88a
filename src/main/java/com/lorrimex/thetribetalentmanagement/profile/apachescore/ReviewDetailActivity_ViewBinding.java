/*
 * Connects ReviewDetailActivity's view fields to the views with matching ids in the given source
 * view, and clears them again on unbind. Every lookup is a required one, so a layout that lacks
 * any of these ids fails during construction instead of leaving a field null. ButterKnife.bind in
 * the activity creates this object, and unbind nulls every field it set.
 */
package com.lorrimex.thetribetalentmanagement.profile.apachescore;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class ReviewDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as cleared.
   */
  private ReviewDetailActivity target;

  public ReviewDetailActivity_ViewBinding(ReviewDetailActivity target, View source) {
    this.target = target;

    // The fields are assigned directly, so they cannot be private in the activity.
    target.mTvReviewBy = Utils.findRequiredViewAsType(source, R.id.tv_review_by, "field 'mTvReviewBy'", TextView.class);
    target.mTvNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'mTvNotes'", TextView.class);
    target.mSeekbarContainer = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'mSeekbarContainer'", LinearLayout.class);
    target.mReviewerPhoto = Utils.findRequiredViewAsType(source, R.id.reviewer_photo, "field 'mReviewerPhoto'", ImageView.class);
    // These two are kept as plain View, so no type check is made on them.
    target.mContentView = Utils.findRequiredView(source, R.id.sv_parent_layout, "field 'mContentView'");
    target.mProgressView = Utils.findRequiredView(source, R.id.progress_layout, "field 'mProgressView'");
    target.mTvProgressText = Utils.findRequiredViewAsType(source, R.id.tv_progress_text, "field 'mTvProgressText'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mAverageScore = Utils.findRequiredViewAsType(source, R.id.tv_average_score, "field 'mAverageScore'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewDetailActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so any later unbind call hits the check above.
    this.target = null;

    target.mTvReviewBy = null;
    target.mTvNotes = null;
    target.mSeekbarContainer = null;
    target.mReviewerPhoto = null;
    target.mContentView = null;
    target.mProgressView = null;
    target.mTvProgressText = null;
    target.mProgressBar = null;
    target.mAverageScore = null;
  }
}
