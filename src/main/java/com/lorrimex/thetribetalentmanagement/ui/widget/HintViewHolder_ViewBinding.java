package com.lorrimex.thetribetalentmanagement.ui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class HintViewHolder_ViewBinding implements Unbinder {
  private HintViewHolder target;

  @UiThread
  public HintViewHolder_ViewBinding(HintViewHolder target, View source) {
    this.target = target;

    // Required: inflating a layout without R.id.tv_hint makes the bind call throw here.
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'hintTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HintViewHolder target = this.target;
    // Each binding allows one unbind; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hintTv = null;
  }
}
