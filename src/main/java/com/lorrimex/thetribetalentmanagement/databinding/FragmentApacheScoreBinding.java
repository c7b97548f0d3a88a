/*
 * Keeps the score fragment's list and its loading pieces as final fields: a RelativeLayout
 * container, a progress bar and a text. Unlike the activity bindings, the inflate methods take a
 * parent and an attach flag, as fragment onCreateView code needs.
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
 * Binding for fragment_apache_score as the score fragment sees it: the score list and its progress.
 * The mapper binds the layout to ApacheScoreFragmentBindingImpl, which extends this class through
 * ApacheScoreFragmentBinding.
 */
public abstract class FragmentApacheScoreBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView apacheScoreRv;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.RelativeLayout progressContainer;

  @NonNull
  public final android.widget.TextView progressText;

  /**
   * Stores each argument in the field of the same name. The three progress views arrive in
   * alphabetical id order after the list.
   */
  protected FragmentApacheScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView apacheScoreRv,
      android.widget.ProgressBar progressBar,
      android.widget.RelativeLayout progressContainer,
      android.widget.TextView progressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apacheScoreRv = apacheScoreRv;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.progressText = progressText;
  }

  @NonNull
  public static FragmentApacheScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static FragmentApacheScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters for the inflated root, and
    // the fragment host attaches the view later. Passing true from onCreateView would give the
    // view a parent twice and throw.
    return ViewDataBinding.<FragmentApacheScoreBinding>inflateInternal(inflater, R.layout.fragment_apache_score, root, attachToRoot, component);
  }
}
