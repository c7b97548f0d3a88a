/*
 * Gives the rating information dialog typed access to its close button, title and subtitle texts,
 * rating name and description, and nine fields making up three rows. The views are stored once by
 * the protected constructor. There is no inflate helper, so the subclass inflates the layout and
 * passes the views in.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


/**
 * Binding for rating_information_dialog: a title, a close button, a rating name, and three
 * expectation rows, each with a range and a description. RatingDialogBinding binds it.
 */
public abstract class RatingDialogBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView closeButton;

  @NonNull
  public final android.widget.TextView tvExpectationDescriptionOne;

  @NonNull
  public final android.widget.TextView tvExpectationDescriptionThree;

  @NonNull
  public final android.widget.TextView tvExpectationDescriptionTwo;

  @NonNull
  public final android.widget.TextView tvExpectationOne;

  @NonNull
  public final android.widget.TextView tvExpectationThree;

  @NonNull
  public final android.widget.TextView tvExpectationTwo;

  /**
   * Rows group by suffix: tvRangeOne, tvExpectationOne and tvExpectationDescriptionOne form the
   * first row, and likewise for Two and Three.
   */
  @NonNull
  public final android.widget.TextView tvRangeOne;

  @NonNull
  public final android.widget.TextView tvRangeThree;

  @NonNull
  public final android.widget.TextView tvRangeTwo;

  @NonNull
  public final android.widget.TextView tvRatingDescription;

  @NonNull
  public final android.widget.TextView tvRatingName;

  @NonNull
  public final android.widget.TextView tvSubTitle;

  @NonNull
  public final android.widget.TextView tvSubTitleDescription;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Fourteen TextViews follow the close button in alphabetical id order, so each Three field comes
   * before its Two field. Passing them in numeric order instead would put the third row's text
   * into the second row.
   */
  protected RatingDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView closeButton,
      android.widget.TextView tvExpectationDescriptionOne,
      android.widget.TextView tvExpectationDescriptionThree,
      android.widget.TextView tvExpectationDescriptionTwo,
      android.widget.TextView tvExpectationOne,
      android.widget.TextView tvExpectationThree,
      android.widget.TextView tvExpectationTwo,
      android.widget.TextView tvRangeOne,
      android.widget.TextView tvRangeThree,
      android.widget.TextView tvRangeTwo,
      android.widget.TextView tvRatingDescription,
      android.widget.TextView tvRatingName,
      android.widget.TextView tvSubTitle,
      android.widget.TextView tvSubTitleDescription,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.tvExpectationDescriptionOne = tvExpectationDescriptionOne;
    this.tvExpectationDescriptionThree = tvExpectationDescriptionThree;
    this.tvExpectationDescriptionTwo = tvExpectationDescriptionTwo;
    this.tvExpectationOne = tvExpectationOne;
    this.tvExpectationThree = tvExpectationThree;
    this.tvExpectationTwo = tvExpectationTwo;
    this.tvRangeOne = tvRangeOne;
    this.tvRangeThree = tvRangeThree;
    this.tvRangeTwo = tvRangeTwo;
    this.tvRatingDescription = tvRatingDescription;
    this.tvRatingName = tvRatingName;
    this.tvSubTitle = tvSubTitle;
    this.tvSubTitleDescription = tvSubTitleDescription;
    this.tvTitle = tvTitle;
  }
}
