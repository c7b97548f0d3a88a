/*
 * Concrete binding for the trophy-detail layout, extending ActivityTrophyDetailBinding. The public
 * constructor runs mapBindings over the root into an eleven-slot array: the root plus ten ids. The
 * private constructor casts the slots into the parent's argument order, clears the root layout's
 * tag, associates the root with this binding and calls invalidateAll. Nothing is data-bound, so
 * executeBindings only clears the dirty flag that hasPendingBindings reads.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.lorrimex.thetribetalentmanagement.R;

public class TrophyDetailBindingImpl extends ActivityTrophyDetailBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers differ from the parent's parameter order. close is slot 9 but the first
        // argument, and progress_bar is slot 10 but the third.
        sViewsWithIds.put(R.id.trophy_container, 1);
        sViewsWithIds.put(R.id.tv_phrase, 2);
        sViewsWithIds.put(R.id.iv_trophy_detail, 3);
        sViewsWithIds.put(R.id.tv_trophy_name, 4);
        sViewsWithIds.put(R.id.trophy_details_container, 5);
        sViewsWithIds.put(R.id.tv_trophy_reason, 6);
        sViewsWithIds.put(R.id.tv_date, 7);
        sViewsWithIds.put(R.id.tv_work_time_left, 8);
        sViewsWithIds.put(R.id.close, 9);
        sViewsWithIds.put(R.id.progress_bar, 10);
    }

    // non-zero while bindings are pending
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public TrophyDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, sViewsWithIds));
    }

    private TrophyDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // trophy_container (slot 1) and trophy_details_container (slot 5) are both LinearLayouts
        // in adjacent parameters. Swapping them would compile but bind the wrong container.
        super(bindingComponent, root, 0, (ImageView) bindings[9], (ImageView) bindings[3]
                , (ProgressBar) bindings[10], (LinearLayout) bindings[1], (LinearLayout) bindings[5]
                , (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[4]
                , (TextView) bindings[6], (TextView) bindings[8]);
        // Slot 0 is the outer view. The RelativeLayout cast fails if the layout's outer view
        // changes type.
        this.rootLayout = (RelativeLayout) bindings[0];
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
        switch (localFieldId) {
        }
        return false;
    }
}
