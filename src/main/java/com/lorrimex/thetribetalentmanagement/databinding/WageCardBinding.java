/*
 * Maps a wage card layout into ImageHeaderBinding's typed fields, with no data expressions. The
 * card has a title, a close button, a wage amount, its unit and a change text. mapBindings fills
 * nine slots using the id table. The constructor passes slots 1 to 8 to the parent and keeps slot
 * 0 as the LinearLayout root. Rebinding only clears the dirty flag.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.View;

import com.lorrimex.thetribetalentmanagement.R;

public class WageCardBinding extends ImageHeaderBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id to its slot. Slot 0 stays for the root, so the eight ids fill 1 to 8 and the
     * array size is 9.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    // binding index of each view that has an id
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.btn_close, 2);
        sViewsWithIds.put(R.id.count_container, 3);
        sViewsWithIds.put(R.id.wage_container, 4);
        sViewsWithIds.put(R.id.tv_wage, 5);
        sViewsWithIds.put(R.id.tv_wage_unit, 6);
        sViewsWithIds.put(R.id.img_accessory, 7);
        sViewsWithIds.put(R.id.tv_change_in_wage, 8);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public WageCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private WageCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order: slot 2, btn_close, comes first as an ImageView, and
        // slot 1, tv_title, is the fifth argument.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[4]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
