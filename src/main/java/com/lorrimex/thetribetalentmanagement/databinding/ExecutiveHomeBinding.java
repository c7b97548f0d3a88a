/*
 * Exposes typed views of the executive home layout and two inflate helpers that build a binding
 * for it. The three-argument inflate passes the default binding component to the four-argument
 * one, which inflates R.layout.fragment_home_executive through ViewDataBinding.inflateInternal.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.lorrimex.thetribetalentmanagement.R;
import com.viewpagerindicator.CirclePageIndicator;

public abstract class ExecutiveHomeBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView hoursText;

  @NonNull
  public final TextView jobCountText;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Unlike the fields above, the pager, the page indicator and the progress bar are nullable, so
   * callers must check them for null before use.
   */
  @Nullable
  public final ViewPager craftsmanPager;

  @Nullable
  public final CirclePageIndicator pageIndicator;

  @Nullable
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Passes the component, root and local field count to ViewDataBinding, then assigns each exposed
   * view to its field once; the fields are final, so they cannot be replaced later.
   */
  protected ExecutiveHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, TextView nameText, TextView hoursText, TextView jobCountText,
      Guideline guideline, ConstraintLayout contentLayout, ViewPager craftsmanPager,
      CirclePageIndicator pageIndicator, ProgressBar progressBar,
      SwipeRefreshLayout swipeRefresh, View guideline2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.nameText = nameText;
    this.hoursText = hoursText;
    this.jobCountText = jobCountText;
    this.contentLayout = contentLayout;
    this.craftsmanPager = craftsmanPager;
    this.pageIndicator = pageIndicator;
    this.progressBar = progressBar;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static ExecutiveHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), so any default component set on
    // DataBindingUtil is applied to this layout too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExecutiveHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_executive, root, attachToRoot, component);
  }
}
