/*
 * Binds a team-members layout with a ConstraintLayout root. It holds a progress bar, a header row
 * with the total-craftsmen and members texts, a RecyclerView and an empty-state text. mapBindings
 * fills seven slots using sViewsWithIds. The private constructor passes slots 1 to 6 to
 * TeamBindingBase and keeps slot 0 as rootLayout. mDirtyFlags tracks whether a binding pass is
 * pending.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrimex.thetribetalentmanagement.R;

public class TeamBinding extends TeamBindingBase {
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	private static final SparseIntArray sViewsWithIds;

	private long mDirtyFlags = -1L;

	private final ConstraintLayout rootLayout;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// These numbers must match the casts below: progress_bar 1, linearLayout4 2,
		// total_craftsmen 3, txt_members 4, team_recycler_view 5, txt_empty 6.
		sViewsWithIds.put(R.id.progress_bar, 1);
		sViewsWithIds.put(R.id.linearLayout4, 2);
		sViewsWithIds.put(R.id.total_craftsmen, 3);
		sViewsWithIds.put(R.id.txt_members, 4);
		sViewsWithIds.put(R.id.team_recycler_view, 5);
		sViewsWithIds.put(R.id.txt_empty, 6);
	}

	/**
	 * Seven slots: the root at 0 plus ids 1 to 6.
	 */
	public TeamBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	/**
	 * Only clears the flag.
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
	private TeamBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// The base order is header row, progress bar, list, total, empty text, members text, which
		// is slots 2, 1, 5, 3, 6, 4. Swapping 3, 6 or 4 still casts but binds the wrong text.
		super(bindingComponent, root, 0, (LinearLayout) bindings[2], (ProgressBar) bindings[1], (RecyclerView) bindings[5],
				(TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[4]
				);
		// The root must be a ConstraintLayout; its tag is cleared before setRootTag records this
		// binding.
		rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);
		setRootTag(root);
		// Schedules the first pass.
		invalidateAll();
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
