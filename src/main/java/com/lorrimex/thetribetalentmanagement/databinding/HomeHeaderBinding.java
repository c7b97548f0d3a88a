/*
 * Binds a header layout's views to typed fields without any data expressions. The static id table
 * gives each view a slot, and mapBindings fills a five-slot array from the root. The private
 * constructor hands slots 1 to 4 to ProfileImageBindingBase and keeps slot 0 as the root layout.
 * Rebinding only clears the dirty flag.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.View;

import com.lorrimex.thetribetalentmanagement.R;

public class HomeHeaderBinding extends ProfileImageBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its array slot. Slot 0 is the root, so the ids take 1 to 4 and the array
     * passed to mapBindings has 5 entries.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    // binding index of each view that has an id
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView3, 1);
        sViewsWithIds.put(R.id.home_admin_profile_image, 2);
        sViewsWithIds.put(R.id.welcome_txt, 3);
        sViewsWithIds.put(android.R.id.progress, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HomeHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private HomeHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order: slot 2,
        // home_admin_profile_image, becomes the first view argument.
        super(bindingComponent, root, 0
                , (com.lorrimex.thetribetalentmanagement.ui.widget.ChaiOneImageView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ProgressBar) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping, and setRootTag then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
