/*
 * Exposes the trophy icon and name views of R.layout.layout_trophy, plus two inflate helpers. The
 * three-argument inflate supplies DataBindingUtil's default component and delegates to the
 * four-argument form, which inflates the layout through ViewDataBinding.inflateInternal.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorrimex.thetribetalentmanagement.R;

public abstract class TrophyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView trophyIcon;

  @NonNull
  public final TextView trophyName;

  protected TrophyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView trophyIcon, TextView trophyName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.trophyIcon = trophyIcon;
    this.trophyName = trophyName;
  }

  @NonNull
  public static TrophyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegating keeps a single inflation path, and any default component set on DataBindingUtil
    // applies here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrophyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_trophy, root, attachToRoot, component);
  }
}
