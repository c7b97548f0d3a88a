/*
 * Turns a craftsmen-list layout into a binding object: a LinearLayout root holding an alphabetical
 * Spinner, a RecyclerView, a ProgressBar and an empty-list TextView. mapBindings fills five slots
 * using sViewsWithIds. The private constructor casts slots 1 to 4 for MyCraftsmenBindingBase and
 * keeps slot 0 as rootLayout. mDirtyFlags marks whether a binding pass is pending.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrimex.thetribetalentmanagement.R;

public class MyCraftsmenBinding extends MyCraftsmenBindingBase {

	private static final ViewDataBinding.IncludedLayouts sIncludes;

	private static final SparseIntArray sViewsWithIds;

	private long mDirtyFlags = -1L;

	private final LinearLayout rootLayout;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slot numbers must agree with the casts in the private constructor: spinner 1, list 2,
		// progress bar 3, empty text 4.
		sViewsWithIds.put(R.id.spinner_alphabetical, 1);
		sViewsWithIds.put(R.id.rv_craftsmen, 2);
		sViewsWithIds.put(R.id.progress_bar, 3);
		sViewsWithIds.put(R.id.tv_no_craftsman, 4);
	}

	/**
	 * Five slots: the root plus ids 1 to 4.
	 */
	public MyCraftsmenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes,
				sViewsWithIds));
	}

	/**
	 * Clears the flag and changes no view.
	 */
	@Override
	protected void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1;
		}
		requestRebind();
	}

	private MyCraftsmenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Views go to the base in its parameter order (progress bar, list, spinner, empty text),
		// which is slots 3, 2, 1, 4.
		super(bindingComponent, root, 0, (ProgressBar) bindings[3], (RecyclerView) bindings[2],
				(Spinner) bindings[1], (TextView) bindings[4]);
		// The root must be a LinearLayout. Clearing its tag before setRootTag lets the binding be
		// recorded on it.
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		// Raises the flag and schedules the first pass.
		invalidateAll();
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The empty switch means field changes are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
