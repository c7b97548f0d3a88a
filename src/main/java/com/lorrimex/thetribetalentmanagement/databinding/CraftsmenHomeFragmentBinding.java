/*
 * Declares the typed binding for fragment_craftsmen_home, which exposes a view pager with its
 * circle indicator, a progress bar, several linear layouts, plain text views and a TickerView. The
 * constructor stores each view in its own field and forwards the same views to
 * FragmentCraftsmenHomeBinding in a different order. Both inflate methods create the layout
 * without a parent.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorrimex.thetribetalentmanagement.R;
import com.robinhood.ticker.TickerView;
import com.viewpagerindicator.CirclePageIndicator;

public abstract class CraftsmenHomeFragmentBinding extends FragmentCraftsmenHomeBinding {
  @NonNull
  public final CirclePageIndicator circleIndicatorCraft;

  @NonNull
  public final ViewPager craftViewPager;

  @NonNull
  public final LinearLayout linearLayout16;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TickerView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  protected CraftsmenHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CirclePageIndicator circleIndicatorCraft, ViewPager craftViewPager,
      LinearLayout linearLayout16, LinearLayout linearLayout2, LinearLayout linearLayout3,
      ProgressBar progress, TextView textView2, TickerView textView3, TextView textView5,
      TextView textView6) {
    // The superclass expects the views in this order, not in the order of this constructor's
    // parameters. Views of the same type can be swapped here without a compile error, so a changed
    // order would silently pass, say, textView5 where textView6 belongs.
    super(_bindingComponent, _root, _localFieldCount, linearLayout2, textView2, craftViewPager, linearLayout16, circleIndicatorCraft, progress, linearLayout3, textView3, textView5, textView6);
    this.circleIndicatorCraft = circleIndicatorCraft;
    this.craftViewPager = craftViewPager;
    this.linearLayout16 = linearLayout16;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.progress = progress;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  @NonNull
  public static CraftsmenHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated view is not attached and the caller adds
    // binding.getRoot() to its container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CraftsmenHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root element's layout attributes have no
    // parent to resolve against.
    return ViewDataBinding.<CraftsmenHomeFragmentBinding>inflateInternal(inflater, R.layout.fragment_craftsmen_home, null, false, component);
  }
}
