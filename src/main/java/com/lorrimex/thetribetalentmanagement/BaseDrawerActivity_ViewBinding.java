/*
 * Binds the drawer container view to BaseDrawerActivity by id; findRequiredViewAsType fails if the
 * view is missing or has the wrong type. unbind clears the field and throws if the bindings were
 * already cleared.
 */
package com.lorrimex.thetribetalentmanagement;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseDrawerActivity_ViewBinding implements Unbinder {
    private BaseDrawerActivity activity;

    public BaseDrawerActivity_ViewBinding(BaseDrawerActivity target, View source) {
        this.activity = target;
        target.mLeftDrawerContainer = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'mLeftDrawerContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        BaseDrawerActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.mLeftDrawerContainer = null;
    }
}
