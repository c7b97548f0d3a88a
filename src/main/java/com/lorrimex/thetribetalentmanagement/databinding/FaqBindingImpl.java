/*
 * Builds the FAQ binding by mapping the root and eleven id-marked views into a twelve-slot array
 * and passing them to FaqBinding in its constructor order. No variables or observable fields are
 * bound. A single dirty flag, guarded by the instance lock, is set by the constructor and
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrimex.thetribetalentmanagement.R;

public class FaqBindingImpl extends FaqBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers run from 1 to 11 with no gaps, leaving slot 0 for the root, so mapBindings
        // is called with a size of 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(R.id.search_layout, 2);
        sViewsWithIds.put(R.id.imageView4, 3);
        sViewsWithIds.put(R.id.ed_searchview, 4);
        sViewsWithIds.put(R.id.clear_search, 5);
        sViewsWithIds.put(R.id.view2, 6);
        sViewsWithIds.put(R.id.sp_faq_category_layout, 7);
        sViewsWithIds.put(R.id.sp_faq_category, 8);
        sViewsWithIds.put(R.id.tv_selected_category, 9);
        sViewsWithIds.put(R.id.list_faqs, 10);
        sViewsWithIds.put(R.id.empty_text_view, 11);
    }

    @NonNull
    private final RelativeLayout mRootLayout;

    private long mDirtyFlags;

    public FaqBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12,
                sIncludes, sViewsWithIds));
    }

    private FaqBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The arguments follow the FaqBinding parameters, not slot order: slot 5 (clear_search)
        // comes first, slot 4 (ed_searchview) second and slot 11 (empty_text_view) third.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (EditText) bindings[4]
                , (TextView) bindings[11]
                , (ImageView) bindings[3]
                , (RecyclerView) bindings[10]
                , (ProgressBar) bindings[1]
                , (LinearLayout) bindings[2]
                , (Spinner) bindings[8]
                , (RelativeLayout) bindings[7]
                , (TextView) bindings[9]
                , (View) bindings[6]
        );
        // Non-zero, so hasPendingBindings is true from construction until the first
        // executeBindings.
        this.mDirtyFlags = -1L;
        this.mRootLayout = (RelativeLayout) bindings[0];
        // Clears the root RelativeLayout's plain tag, and setRootTag then links this binding to
        // the root view.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag under the lock and calls requestRebind() after releasing it.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts, so both -1 and 1 mean a rebind is pending.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing, since this class has no field to hold a
        // variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every field change is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }
}
