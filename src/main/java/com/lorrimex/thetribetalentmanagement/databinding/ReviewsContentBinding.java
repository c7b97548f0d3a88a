/*
 * Maps the reviews screen layout into typed view fields with no data expressions. The static table
 * assigns each view id a slot, and mapBindings fills an eighteen-slot array from the root. The
 * private constructor casts slots 1 to 17 into ReviewsFragmentBinding's fields and keeps slot 0 as
 * the FrameLayout root. invalidateAll, hasPendingBindings and executeBindings share one dirty
 * flag, which they read and write under the binding's lock.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.View;

import com.lorrimex.thetribetalentmanagement.R;

public class ReviewsContentBinding extends ReviewsFragmentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id to its slot. Slot 0 is the root, so the highest slot, 17 for the default
     * progress bar, makes the array size 18 passed below.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    // binding index of each view that has an id
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(android.R.id.content, 1);
        sViewsWithIds.put(R.id.ll_my_craftsment, 2);
        sViewsWithIds.put(R.id.tv_my_craftsmen, 3);
        sViewsWithIds.put(R.id.progress_craftsman, 4);
        sViewsWithIds.put(R.id.iv_craftsmen_arrow, 5);
        sViewsWithIds.put(R.id.ll_craftsman_review_warning, 6);
        sViewsWithIds.put(R.id.iv_red_dot, 7);
        sViewsWithIds.put(R.id.tv_note, 8);
        sViewsWithIds.put(R.id.rl_my_crew, 9);
        sViewsWithIds.put(R.id.tv_my_crews, 10);
        sViewsWithIds.put(R.id.progress_crews, 11);
        sViewsWithIds.put(R.id.iv_crews_arrow, 12);
        sViewsWithIds.put(R.id.rl_archive, 13);
        sViewsWithIds.put(R.id.tv_archive, 14);
        sViewsWithIds.put(R.id.progress_archive, 15);
        sViewsWithIds.put(R.id.iv_archive_arrow, 16);
        sViewsWithIds.put(android.R.id.progress, 17);
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    public ReviewsContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ReviewsContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so each slot is placed by its id. For
        // example, R.id.iv_archive_arrow maps to slot 16, which becomes the archiveArrow argument,
        // second in the list.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.ProgressBar) bindings[17]
                , (android.widget.ProgressBar) bindings[15]
                , (android.widget.ProgressBar) bindings[4]
                , (android.widget.ProgressBar) bindings[11]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[8]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag after mapping, and setRootTag records this binding on the root so
        // the binding can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that executeBindings is scheduled once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings. The flag is set first under the lock, so hasPendingBindings
        // reports the pending work straight away.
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
