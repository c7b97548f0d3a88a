/*
 * Typed binding for fragment_trophy_room, holding a trophy list, a progress bar and a no-trophy
 * text; it extends ViewDataBinding directly. Both inflate overloads end in inflateInternal with
 * that layout, and the shorter one supplies the default component.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrimex.thetribetalentmanagement.R;

public abstract class TrophyRoomFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView noTrophy;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvTrophy;

  protected TrophyRoomFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noTrophy, ProgressBar progressBar, RecyclerView rvTrophy) {
    // Only the component, root and field count reach ViewDataBinding; the three views are kept
    // only in these fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.noTrophy = noTrophy;
    this.progressBar = progressBar;
    this.rvTrophy = rvTrophy;
  }

  @NonNull
  public static TrophyRoomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrophyRoomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only supplies layout parameters, and the caller
    // adds the returned root view itself.
    return ViewDataBinding.<TrophyRoomFragmentBinding>inflateInternal(inflater, R.layout.fragment_trophy_room,
                  root, attachToRoot, component);
  }
}
