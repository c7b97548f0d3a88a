/*
 * Holds a close text and a profile image view for one layout. The protected constructor passes the
 * component, root and local field count to ViewDataBinding, then assigns each view once.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView close;

  @NonNull
  public final ImageView profileImage;

  protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView close, ImageView profileImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.profileImage = profileImage;
  }
}
