/*
 * Holds the reviews fragment's views in three sections for archive, craftsmen and crews. Each
 * section has its own title text, arrow image and progress bar. There is also an overall progress
 * bar, a note, a craftsman review warning row and the content layout. Separate bars per section
 * let each section show loading independently of the others. The inflate methods take a parent and
 * an attach flag for use from a fragment's onCreateView.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorrimex.thetribetalentmanagement.R;

/**
 * Binding for fragment_reviews, its fields named after the layout's ids. The mapper binds the
 * layout to ReviewsContentBinding, which extends this class through ReviewsFragmentBinding.
 */
public abstract class FragmentReviewsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout archiveLayout;

  @NonNull
  public final android.widget.LinearLayout content;

  @NonNull
  public final android.widget.ImageView ivArchiveArrow;

  @NonNull
  public final android.widget.ImageView ivCraftsmenArrow;

  @NonNull
  public final android.widget.ImageView ivCrewsArrow;

  @NonNull
  public final android.widget.LinearLayout llCraftsmanReviewWarning;

  @NonNull
  public final android.widget.LinearLayout llMyCraftsment;

  /**
   * This overall bar is separate from the three per-section bars that follow it. Hiding it leaves
   * their state unchanged.
   */
  @NonNull
  public final android.widget.ProgressBar progress;

  @NonNull
  public final android.widget.ProgressBar progressArchive;

  @NonNull
  public final android.widget.ProgressBar progressCraftsman;

  @NonNull
  public final android.widget.ProgressBar progressCrews;

  @NonNull
  public final android.widget.RelativeLayout rlMyCrew;

  @NonNull
  public final android.widget.TextView tvArchive;

  @NonNull
  public final android.widget.TextView tvMyCraftsmen;

  @NonNull
  public final android.widget.TextView tvMyCrews;

  @NonNull
  public final android.widget.TextView tvNote;

  /**
   * Three ImageViews and four ProgressBars arrive back to back in alphabetical id order, and the
   * compiler cannot tell them apart. A subclass must pass them in exactly this order, or a section
   * would show another section's arrow or loading state.
   */
  protected FragmentReviewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout archiveLayout,
      android.widget.LinearLayout content,
      android.widget.ImageView ivArchiveArrow,
      android.widget.ImageView ivCraftsmenArrow,
      android.widget.ImageView ivCrewsArrow,
      android.widget.LinearLayout llCraftsmanReviewWarning,
      android.widget.LinearLayout llMyCraftsment,
      android.widget.ProgressBar progress,
      android.widget.ProgressBar progressArchive,
      android.widget.ProgressBar progressCraftsman,
      android.widget.ProgressBar progressCrews,
      android.widget.RelativeLayout rlMyCrew,
      android.widget.TextView tvArchive,
      android.widget.TextView tvMyCraftsmen,
      android.widget.TextView tvMyCrews,
      android.widget.TextView tvNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.archiveLayout = archiveLayout;
    this.content = content;
    this.ivArchiveArrow = ivArchiveArrow;
    this.ivCraftsmenArrow = ivCraftsmenArrow;
    this.ivCrewsArrow = ivCrewsArrow;
    this.llCraftsmanReviewWarning = llCraftsmanReviewWarning;
    this.llMyCraftsment = llMyCraftsment;
    this.progress = progress;
    this.progressArchive = progressArchive;
    this.progressCraftsman = progressCraftsman;
    this.progressCrews = progressCrews;
    this.rlMyCrew = rlMyCrew;
    this.tvArchive = tvArchive;
    this.tvMyCraftsmen = tvMyCraftsmen;
    this.tvMyCrews = tvMyCrews;
    this.tvNote = tvNote;
  }

  @NonNull
  public static FragmentReviewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static FragmentReviewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the root only lends layout parameters, and the fragment host
    // attaches the returned view.
    return ViewDataBinding.<FragmentReviewsBinding>inflateInternal(inflater, R.layout.fragment_reviews, root, attachToRoot, component);
  }
}
