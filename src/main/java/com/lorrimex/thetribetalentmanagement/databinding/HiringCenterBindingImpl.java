/*
 * Builds the hiring center binding from a nine-slot array filled by mapBindings. The root
 * ConstraintLayout itself becomes the hiringCenter field rather than a separate root field. No
 * variables or observable fields are bound. An instance-locked dirty flag is set by the
 * constructor and invalidateAll, read by hasPendingBindings and cleared by executeBindings.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrimex.thetribetalentmanagement.R;

public class HiringCenterBindingImpl extends HiringCenterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 8 map the remaining ids; slot 0 is the root, so the array size passed to
        // mapBindings is 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout2, 1);
        sViewsWithIds.put(R.id.exit, 2);
        sViewsWithIds.put(R.id.btn_apply, 3);
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.linearLayout3, 6);
        sViewsWithIds.put(R.id.textView10, 7);
        sViewsWithIds.put(R.id.hiring_center_recycler, 8);
    }

    private long mDirtyFlags;

    public HiringCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9,
                sIncludes, sViewsWithIds));
    }

    private HiringCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 0 goes to the hiringCenter parameter, which is why this class keeps no root field
        // of its own; slots 3, 2 and 4 fill the button, the exit text and the guideline.
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (TextView) bindings[2]
                , (Guideline) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (RecyclerView) bindings[8]
                , (RelativeLayout) bindings[1]
                , (LinearLayout) bindings[6]
                , (ProgressBar) bindings[5]
                , (TextView) bindings[7]
        );
        this.mDirtyFlags = -1L;
        // The root is reached through hiringCenter; its plain tag is cleared before setRootTag
        // links this binding to the root view.
        this.hiringCenter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag under the lock, then calls requestRebind().
     */
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks a pending rebind; 1 replaces the -1 set during
            // construction.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * True until executeBindings() clears the flag.
     */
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
            // Clearing the flag is the whole rebind: no view is written, so the views keep
            // whatever values callers set directly.
            mDirtyFlags = 0;
        }
	}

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
