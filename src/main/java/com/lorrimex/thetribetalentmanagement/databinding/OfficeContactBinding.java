/*
 * Abstract binding for the office contact layout; its constructor accepts four text views but
 * passes only the component, root and field count to ViewDataBinding.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class OfficeContactBinding extends ViewDataBinding {
  protected OfficeContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressLine1, TextView addressLine2, TextView officeName, TextView phone) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
