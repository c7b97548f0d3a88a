/*
 * Exposes typed, final references to four views of an active-status layout: two status TextViews,
 * a title TextView and a close ImageView. A subclass resolves the views and hands them to the
 * protected constructor, which stores each one unchanged.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActiveStatusBinding extends ViewDataBinding {

    public final TextView activeSubText;

    public final TextView activeText;

    public final ImageView closeButton;

    public final TextView titleText;

    protected ActiveStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
                                  , TextView activeSubText, TextView activeText, ImageView closeButton
                                  , TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activeSubText = activeSubText;
        this.activeText = activeText;
        this.closeButton = closeButton;
        this.titleText = titleText;
    }

}
