/*
 * Exposes typed views of the hiring center layout: an apply button, an exit text, the root
 * ConstraintLayout, a recycler and a nullable progress bar. The protected constructor receives
 * nine views from a subclass. After forwarding the component, root and field count, it assigns the
 * five exposed views to final fields.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HiringCenterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnApply;

  @NonNull
  public final TextView exit;

  @NonNull
  public final ConstraintLayout hiringCenter;

  @NonNull
  public final RecyclerView hiringCenterRecycler;

  /**
   * Nullable, so callers must check it before showing or hiding progress.
   */
  @Nullable
  public final ProgressBar progressBar;

  protected HiringCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnApply, TextView exit, Guideline guideline, ConstraintLayout hiringCenter,
      RecyclerView hiringCenterRecycler, RelativeLayout linearLayout2,
      LinearLayout linearLayout3, ProgressBar progressBar, TextView textView10) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.exit = exit;
    this.hiringCenter = hiringCenter;
    this.hiringCenterRecycler = hiringCenterRecycler;
    this.progressBar = progressBar;
  }
}
