/*
 * Maps a job-details layout into a binding object: a FrameLayout root holding a LinearLayout, a
 * ViewPager and a TabLayout. mapBindings gathers four slots by the ids in sViewsWithIds. The
 * private constructor passes slots 1 to 3 to JobDetailsBindingBase and keeps slot 0 as rootLayout.
 * mDirtyFlags tracks a pending pass, which invalidateAll sets and executeBindings clears.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorrimex.thetribetalentmanagement.R;
import com.google.android.material.tabs.TabLayout;

public class JobDetailsBinding extends JobDetailsBindingBase {
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	private static final SparseIntArray sViewsWithIds;

	private long mDirtyFlags = -1L;

	private final FrameLayout rootLayout;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.main_content, 1);
		sViewsWithIds.put(R.id.job_details_pager, 2);
		sViewsWithIds.put(R.id.job_details_tabs, 3);
	}

	/**
	 * Four slots: index 0 for the root plus the three ids numbered 1 to 3.
	 */
	public JobDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes,
				sViewsWithIds));
	}

	/**
	 * The pass only clears the dirty flag.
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
	private JobDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// Pager, tabs and main content are passed in the base's parameter order, slots 2, 3, 1,
		// not in slot order.
		super(bindingComponent, root, 0, (ViewPager) bindings[2], (TabLayout) bindings[3],
				(LinearLayout) bindings[1]);
		// The root must be a FrameLayout or this cast fails. Its tag is cleared so setRootTag can
		// record this binding on the root.
		this.rootLayout = (FrameLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		// Schedules the first pass.
		invalidateAll();
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No fields are registered, so this never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
