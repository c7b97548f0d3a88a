/*
 * Holds typed references to the craftsmen list screen's progress bar, list, alphabetical sort
 * spinner and empty-state text, set once by the constructor. The static inflate methods build the
 * layout without a parent and return it as this type.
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
 * Binding for activity_my_craftsmen, its fields named after the layout's ids. The mapper binds the
 * layout to MyCraftsmenBinding, which extends this class through MyCraftsmenBindingBase.
 */
public abstract class ActivityMyCraftsmenBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCraftsmen;

  @NonNull
  public final android.widget.Spinner spinnerAlphabetical;

  @NonNull
  public final android.widget.TextView tvNoCraftsman;

  /**
   * Receives views already found in the inflated layout and stores each one in the field of the
   * same name. _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of
   * observable variables.
   */
  protected ActivityMyCraftsmenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ProgressBar progressBar,
      androidx.recyclerview.widget.RecyclerView rvCraftsmen,
      android.widget.Spinner spinnerAlphabetical,
      android.widget.TextView tvNoCraftsman) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.rvCraftsmen = rvCraftsmen;
    this.spinnerAlphabetical = spinnerAlphabetical;
    this.tvNoCraftsman = tvNoCraftsman;
  }

  @NonNull
  public static ActivityMyCraftsmenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates using the app-wide default binding component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static ActivityMyCraftsmenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root is null and attachToRoot is false, so the view comes back detached. The caller must
    // add it, for example with setContentView. The root's layout_ attributes are not resolved
    // against any parent.
    return ViewDataBinding.<ActivityMyCraftsmenBinding>inflateInternal(inflater, R.layout.activity_my_craftsmen, null, false, component);
  }
}
