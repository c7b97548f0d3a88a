/*
 * Concrete binding for the profile documents list layout, extending
 * FragmentProfileDocumentBinding. The public constructor runs mapBindings over the root to fill an
 * eight-slot array. The private constructor casts each slot to the view type the parent expects,
 * passes them in, ties the root to this binding and calls invalidateAll. No variables or fields
 * are bound, so the rebind cycle only sets and clears the dirty flag.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorrimex.thetribetalentmanagement.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class DocumentsListBinding extends FragmentProfileDocumentBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.refresh_documents, 1);
        sViewsWithIds.put(R.id.rv_profile_documents, 2);
        sViewsWithIds.put(R.id.tv_no_documents_found, 3);
        sViewsWithIds.put(R.id.fab_add_new_document, 4);
        sViewsWithIds.put(R.id.empty, 5);
        sViewsWithIds.put(R.id.progress_container, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
    }

    // non-zero while bindings are pending
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public DocumentsListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, sViewsWithIds));
    }

    private DocumentsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, empty is slot 5 and becomes the first argument, emptyText.
        // tv_no_documents_found is slot 3 and is passed last as emptyMessage. Swapping these would
        // still compile, because both are TextViews.
        super(bindingComponent, root, 0, (TextView) bindings[5], (FloatingActionButton) bindings[4]
                , (ProgressBar) bindings[7], (RelativeLayout) bindings[6], (SwipeRefreshLayout) bindings[1]
                , (RecyclerView) bindings[2], (TextView) bindings[3]);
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
        // requestRebind() runs outside the lock, so this monitor is not held during that call.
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
