/*
 * Abstract holder for a profile header binding. The constructor passes the binding component, the
 * root and the observable field count to ViewDataBinding, and keeps the profile image and welcome
 * text as public final fields for callers.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileImageBindingBase extends ViewDataBinding {

    // fields
    public final com.lorrimex.thetribetalentmanagement.ui.widget.ChaiOneImageView profileImage;
    public final android.widget.TextView welcomeText;

    protected ProfileImageBindingBase(Object bindingComponent, View root, int localFieldCount
        , com.lorrimex.thetribetalentmanagement.ui.widget.ChaiOneImageView profileImage
        , android.widget.ImageView admin_image_background
        , android.widget.ProgressBar progressbar
        , android.widget.TextView welcomeText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.profileImage = profileImage;
        this.welcomeText = welcomeText;
    }
}
