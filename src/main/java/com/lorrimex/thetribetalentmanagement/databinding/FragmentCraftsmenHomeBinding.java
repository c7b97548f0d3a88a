/*
 * Exposes the craftsman home screen's views: a header, a ViewPager with a CirclePageIndicator, a
 * ticker for hours worked, job and trophy counters inside two sections, and a progress bar beside
 * the content layout. All are final fields set by the constructor. The inflate methods create the
 * layout with no parent, so the caller attaches the returned root itself.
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
 * Binding for fragment_craftsmen_home as the craftsman home screen sees it. The mapper binds the
 * layout to HomeFragmentBindingImpl, which extends this class through CraftsmenHomeFragmentBinding.
 * centerSection is the jobs section and rightSection the trophies section.
 */
public abstract class FragmentCraftsmenHomeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout centerSection;

  @NonNull
  public final android.widget.TextView headerText;

  @NonNull
  public final androidx.viewpager.widget.ViewPager homeCraftsmanPager;

  @NonNull
  public final android.widget.LinearLayout homeFragmentContent;

  /**
   * CirclePageIndicator draws one dot per page of the ViewPager handed to it with setViewPager.
   * Nothing here links it to homeCraftsmanPager, so the screen code must do that before the dots
   * track the pages.
   */
  @NonNull
  public final com.viewpagerindicator.CirclePageIndicator pageIndicator;

  @NonNull
  public final android.widget.ProgressBar progress;

  @NonNull
  public final android.widget.LinearLayout rightSection;

  /**
   * TickerView from the Robinhood ticker library animates from old to new text when its text is
   * set. A change in hours therefore rolls character by character instead of jumping.
   */
  @NonNull
  public final com.robinhood.ticker.TickerView tvHoursWorked;

  @NonNull
  public final android.widget.TextView tvJobCount;

  @NonNull
  public final android.widget.TextView tvTrophyCount;

  /**
   * Arguments follow alphabetical id order. The three LinearLayouts and three TextViews are
   * interchangeable to the compiler, so their order must match exactly.
   */
  protected FragmentCraftsmenHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout centerSection,
      android.widget.TextView headerText,
      androidx.viewpager.widget.ViewPager homeCraftsmanPager,
      android.widget.LinearLayout homeFragmentContent,
      com.viewpagerindicator.CirclePageIndicator pageIndicator,
      android.widget.ProgressBar progress,
      android.widget.LinearLayout rightSection,
      com.robinhood.ticker.TickerView tvHoursWorked,
      android.widget.TextView tvJobCount,
      android.widget.TextView tvTrophyCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerSection = centerSection;
    this.headerText = headerText;
    this.homeCraftsmanPager = homeCraftsmanPager;
    this.homeFragmentContent = homeFragmentContent;
    this.pageIndicator = pageIndicator;
    this.progress = progress;
    this.rightSection = rightSection;
    this.tvHoursWorked = tvHoursWorked;
    this.tvJobCount = tvJobCount;
    this.tvTrophyCount = tvTrophyCount;
  }

  @NonNull
  public static FragmentCraftsmenHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static FragmentCraftsmenHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached root, so its layout_ attributes are not resolved until it is added to a
    // parent.
    return ViewDataBinding.<FragmentCraftsmenHomeBinding>inflateInternal(inflater, R.layout.fragment_craftsmen_home, null, false, component);
  }
}
