/*
 * Concrete binding for a segmented toggle of two radio buttons inside a radio group, built on
 * SegmentedControlActionBarBinding. The constructor resolves the three views and the root into an
 * array and hands the buttons and group to the parent. It then clears the root layout's tag,
 * associates the root with this binding and marks it dirty. With no variables or observed fields,
 * executeBindings only clears the flag that hasPendingBindings reads.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.lorrimex.thetribetalentmanagement.R;

public class CandidateEmployeeToggleBinding extends SegmentedControlActionBarBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.radio_group, 1);
        sViewsWithIds.put(R.id.employee_rb, 2);
        sViewsWithIds.put(R.id.candidate_rb, 3);
    }

    // non-zero while bindings are pending
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public CandidateEmployeeToggleBinding(DataBindingComponent bindingComponent, View root) {
        // Slot count 4 covers the root and three ids. candidate_rb sits in slot 3 and employee_rb
        // in slot 2, which is why the parent receives bindings[3] before bindings[2].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
    }

    private CandidateEmployeeToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RadioButton) bindings[3], (RadioButton) bindings[2]
                , (RadioGroup) bindings[1]);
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because the parent is given a local field count of zero, so no
        // observable field is registered and every call returns false.
        switch (localFieldId) {
        }
        return false;
    }
}
