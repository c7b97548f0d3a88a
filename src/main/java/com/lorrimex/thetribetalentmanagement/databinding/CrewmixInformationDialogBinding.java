/*
 * Exposes the crew mix dialog's close button as a final field. There is no inflate helper, so
 * instances come from subclass construction.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


/**
 * Binding for crewmix_information_dialog as the crew-mix dialog sees it. The mapper binds the
 * layout to WageCardBinding, which extends this class through ImageHeaderBinding.
 */
public abstract class CrewmixInformationDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView closeButton;

  /**
   * Passes the root and tracked-field count up to ViewDataBinding, then stores the single view
   * reference.
   */
  protected CrewmixInformationDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
  }
}
