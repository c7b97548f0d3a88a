/*
 * Holds typed references to a user-creation dialog's cancel and create buttons, its title text and
 * a ChaiOneImageView. A subclass resolves the four views and passes them to the protected
 * constructor, which stores each one unchanged in a final field.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorrimex.thetribetalentmanagement.ui.widget.ChaiOneImageView;

public abstract class UserCreateDialogBinding extends ViewDataBinding {

    public final Button cancelButton;

    public final Button createButton;

    public final TextView titleText;

    public final ChaiOneImageView userImage;

    protected UserCreateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
                                      , Button cancelButton, Button createButton, TextView titleText
                                      , ChaiOneImageView userImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.createButton = createButton;
        this.titleText = titleText;
        this.userImage = userImage;
    }

}
