/*
 * Binds a rating-dialog layout with a LinearLayout root. It holds a title, a close image, the
 * rating name and description, a subtitle and its description, and three expectation blocks of
 * name, range and description. mapBindings fills sixteen slots from sViewsWithIds. The private
 * constructor casts slots 1 to 15 for RatingDialogBindingBase and keeps slot 0 as rootLayout.
 * mDirtyFlags records a pending pass, raised by invalidateAll and cleared by executeBindings.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorrimex.thetribetalentmanagement.R;

public class RatingDialogBinding extends RatingDialogBindingBase {
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	private static final SparseIntArray sViewsWithIds;

	private long mDirtyFlags = -1L;

	private final LinearLayout rootLayout;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tv_title, 1);
		sViewsWithIds.put(R.id.btn_close, 2);
		sViewsWithIds.put(R.id.tv_rating_name, 3);
		sViewsWithIds.put(R.id.tv_rating_description, 4);
		sViewsWithIds.put(R.id.tv_sub_title, 5);
		sViewsWithIds.put(R.id.tv_sub_title_description, 6);
		// Each expectation block takes three consecutive slots, in the order expectation, range,
		// description: block one uses 7 to 9, block two 10 to 12, block three 13 to 15.
		sViewsWithIds.put(R.id.tv_expectation_one, 7);
		sViewsWithIds.put(R.id.tv_range_one, 8);
		sViewsWithIds.put(R.id.tv_expectation_description_one, 9);
		sViewsWithIds.put(R.id.tv_expectation_two, 10);
		sViewsWithIds.put(R.id.tv_range_two, 11);
		sViewsWithIds.put(R.id.tv_expectation_description_two, 12);
		sViewsWithIds.put(R.id.tv_expectation_three, 13);
		sViewsWithIds.put(R.id.tv_range_three, 14);
		sViewsWithIds.put(R.id.tv_expectation_description_three, 15);
	}

	/**
	 * Sixteen slots: the root at 0 plus ids 1 to 15.
	 */
	public RatingDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes,
				sViewsWithIds));
	}

	/**
	 * The pass updates no view; it only clears the flag.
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
	private RatingDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// Slot 2, the close button, is the only ImageView; all the others are TextViews in the
		// base's parameter order. For example, 9, 15, 12 are the three expectation descriptions,
		// so a wrong index swaps texts without any cast failure.
		super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2],
				(TextView) bindings[9], (TextView) bindings[15], (TextView) bindings[12],
				(TextView) bindings[7], (TextView) bindings[13], (TextView) bindings[10],
				(TextView) bindings[8], (TextView) bindings[14], (TextView) bindings[11],
				(TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5],
				(TextView) bindings[6], (TextView) bindings[1]);
		// The root is cast to LinearLayout, has its tag cleared, and then has this binding
		// recorded on it by setRootTag.
		this.rootLayout = (LinearLayout) bindings[0];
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
     * No fields are registered, so changes never cause a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
