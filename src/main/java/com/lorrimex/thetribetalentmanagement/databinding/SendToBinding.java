/*
 * Binds a small send-to layout: a LinearLayout root holding a title, a user image, a username, a
 * sent-to text and a copy text. mapBindings gathers six slots by the ids in sViewsWithIds. The
 * private constructor hands slots 1 to 5 to SendToBindingBase and keeps slot 0 as rootLayout.
 * mDirtyFlags marks a pending binding pass.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.ui.widget.ChaiOneImageView;

public class SendToBinding extends SendToBindingBase {
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	private static final SparseIntArray sViewsWithIds;

	private long mDirtyFlags = -1L;

	private final LinearLayout rootLayout;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.title_name, 1);
		sViewsWithIds.put(R.id.user_image, 2);
		sViewsWithIds.put(R.id.username, 3);
		sViewsWithIds.put(R.id.sentTo, 4);
		sViewsWithIds.put(R.id.copy, 5);
	}

	/**
	 * Six slots: the root plus ids 1 to 5.
	 */
	public SendToBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes,
				sViewsWithIds));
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
	private SendToBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// The base order is copy, sentTo, title, image, username, which is slots 5, 4, 1, 2, 3.
		// Four are TextViews, so a wrong index swaps them silently; slot 2 must be a
		// ChaiOneImageView.
		super(bindingComponent, root, 0, (TextView) bindings[5], (TextView) bindings[4],
				(TextView) bindings[1], (ChaiOneImageView) bindings[2], (TextView) bindings[3]);
		// Clears the root's tag and registers this binding on it, then invalidateAll schedules the
		// first pass.
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The empty switch ignores every field change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
