/*
 * Adds an image header on top of CrewmixInformationDialogBinding. The constructor accepts the
 * header image and a set of info-row views and forwards the image to the parent. It also keeps the
 * same ImageView in headerImage, so the image is reachable through this type.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageHeaderBinding extends CrewmixInformationDialogBinding {

    public final ImageView headerImage;

    protected ImageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
                                 , ImageView imageView, LinearLayout infoRow, ImageView infoRowImg
                                 , TextView infoRowTitle, TextView infoRowDescription
                                 , TextView infoRowLinkTitle, TextView infoRowLinkTime
                                 , LinearLayout infoRowLink) {
        super(_bindingComponent, _root, _localFieldCount, imageView);
        this.headerImage = imageView;
    }

}
