/*
 * Concrete binding for the user-creation dialog layout, extending UserCreateDialogBinding. The
 * public constructor runs mapBindings into a five-slot array: the root plus four ids. The private
 * constructor casts the slots into the parent's order, associates the root with this binding and
 * calls invalidateAll. No variables or observed fields are bound, so executeBindings only resets
 * the dirty flag and hasPendingBindings reports whether it is set.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.ui.widget.ChaiOneImageView;

public class UserCreateDialogBindingImpl extends UserCreateDialogBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_name, 1);
        sViewsWithIds.put(R.id.user_image, 2);
        sViewsWithIds.put(R.id.btn_cancel, 3);
        sViewsWithIds.put(R.id.btn_create, 4);
    }

    // non-zero while bindings are pending
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public UserCreateDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
    }

    private UserCreateDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects cancel, create, title and image, so the slots are taken as 3, 4, 1,
        // 2. For example, btn_cancel in slot 3 becomes cancelButton.
        super(bindingComponent, root, 0, (Button) bindings[3], (Button) bindings[4]
                , (TextView) bindings[1], (ChaiOneImageView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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

    public void invalidateAll() {
        // Overwrites the flags with 1; requestRebind() is called after the lock is released.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variableId is accepted and the value is discarded, because this layout declares no
        // variables.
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
