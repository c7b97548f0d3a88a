/*
 * Holds typed references to a title text, a continue button and an image view for one layout. The
 * constructor sets each reference once, and callers read them through public final fields.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorrimex.thetribetalentmanagement.ui.widget.ChaiOneImageView;

public abstract class ContinueBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ChaiOneImageView userImage;

  /**
   * Passes the first three arguments to ViewDataBinding and then stores each view, so subclasses
   * must supply the views in this parameter order.
   */
  protected ContinueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnContinue, TextView titleText, ChaiOneImageView userImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.titleText = titleText;
    this.userImage = userImage;
  }
}
