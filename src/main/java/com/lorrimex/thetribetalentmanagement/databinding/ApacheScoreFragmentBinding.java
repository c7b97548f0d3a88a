/*
 * Declares the typed binding for the fragment_apache_score layout: a list, a progress bar, and the
 * progress container with its text. The constructor hands the same four views to
 * FragmentApacheScoreBinding and also keeps them in its own public final fields. Both inflate
 * overloads end in ViewDataBinding.inflateInternal, which returns the binding the data binding
 * library creates for that layout.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrimex.thetribetalentmanagement.R;

public abstract class ApacheScoreFragmentBinding extends FragmentApacheScoreBinding {
  @NonNull
  public final RecyclerView apacheScoreRv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final TextView progressText;

  protected ApacheScoreFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView apacheScoreRv, ProgressBar progressBar, RelativeLayout progressContainer,
      TextView progressText) {
    super(_bindingComponent, _root, _localFieldCount, apacheScoreRv, progressBar, progressContainer, progressText);
    this.apacheScoreRv = apacheScoreRv;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.progressText = progressText;
  }

  @NonNull
  public static ApacheScoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component held by DataBindingUtil, which is null unless one
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApacheScoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root; when it is false, root
    // only supplies layout parameters.
    return ViewDataBinding.<ApacheScoreFragmentBinding>inflateInternal(inflater, R.layout.fragment_apache_score,
                  root, attachToRoot, component);
  }
}
