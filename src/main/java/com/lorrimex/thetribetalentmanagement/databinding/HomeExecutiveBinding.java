/*
 * Builds the typed view set for an executive home screen whose root is a SwipeRefreshLayout.
 * mapBindings fills an 11-slot array, with slot 0 holding the root and slots 1 to 10 the views
 * named in sViewsWithIds. The private constructor casts the slots and passes them to
 * ExecutiveHomeBinding. mDirtyFlags records whether a binding pass is pending; invalidateAll sets
 * it and executeBindings clears it under the instance lock.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.lorrimex.thetribetalentmanagement.R;
import com.viewpagerindicator.CirclePageIndicator;

public class HomeExecutiveBinding extends ExecutiveHomeBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	private static final SparseIntArray sViewsWithIds;

	/**
	 * -1L sets every bit, so a pass counts as pending from construction until executeBindings
	 * first runs.
	 */
	private long mDirtyFlags = -1L;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// These slot numbers decide where each view lands in the array, and the private
		// constructor's casts must use the same numbers. For example, btn_refresh maps to 6, which
		// is cast to Button.
		sViewsWithIds.put(R.id.home_executive_bg, 1);
		sViewsWithIds.put(R.id.progressBar, 2);
		sViewsWithIds.put(R.id.craftsmen_main_count_tv, 3);
		sViewsWithIds.put(R.id.craftsmen_main_count_desc_tv, 4);
		sViewsWithIds.put(R.id.error_text, 5);
		sViewsWithIds.put(R.id.btn_refresh, 6);
		sViewsWithIds.put(R.id.guideline, 7);
		sViewsWithIds.put(R.id.view, 8);
		sViewsWithIds.put(R.id.home_executive_pager, 9);
		sViewsWithIds.put(R.id.home_executive_pager_indicator, 10);
	}

	/**
	 * 11 is the highest slot (10, the page indicator) plus one.
	 */
	public HomeExecutiveBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes,
				sViewsWithIds));
	}

	/**
	 * Only resets the dirty flag; no view is changed.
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

	/**
	 * Raises the flag under the lock, then requestRebind schedules the pass that clears it.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1;
		}
		requestRebind();
	}
	private HomeExecutiveBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// There is no local root field here: the slot-0 root goes to the superclass as the
		// SwipeRefreshLayout argument, and the other slots follow its parameter order (6, 4, 3, 5,
		// 7, 1, 9, 10, 2, 8).
		super(bindingComponent, root, 0, (android.widget.Button) bindings[6],
				(TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5],
				(Guideline) bindings[7], (ConstraintLayout) bindings[1],
				(ViewPager) bindings[9], (CirclePageIndicator) bindings[10],
				(ProgressBar) bindings[2], (SwipeRefreshLayout) bindings[0], (View) bindings[8]
				);
		// swipeRefresh is inherited and must already hold the slot-0 root, or this call throws
		// NullPointerException. Its tag is cleared before setRootTag attaches this binding to the
		// root.
		this.swipeRefresh.setTag(null);
		setRootTag(root);
		// Schedules the first pass; hasPendingBindings stays true until it runs.
		invalidateAll();
	}

    /**
     * Returns true for any id without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With no registered fields the switch is empty, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
