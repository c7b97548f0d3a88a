/*
 * Binds a profile layout rooted at a RelativeLayout. The layout has an action bar, a profile
 * header, a user image, name and craft-skills texts, a ViewPager with tabs, and a progress bar.
 * mapBindings collects nine slots by the ids in sViewsWithIds, and the private constructor casts
 * them in FragmentProfileBinding's parameter order before tagging the root. mDirtyFlags tracks a
 * pending pass, raised by invalidateAll and cleared by executeBindings under the instance lock.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.ui.widget.ChaiOneImageView;
import com.google.android.material.tabs.TabLayout;

public class ProfileBinding2 extends FragmentProfileBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	private static final SparseIntArray sViewsWithIds;

	private long mDirtyFlags = -1L;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// actionBar takes slot 1 and is passed as a plain View, so any view type is accepted
		// there.
		sViewsWithIds.put(R.id.actionBar, 1);
		sViewsWithIds.put(R.id.profile_image, 2);
		sViewsWithIds.put(R.id.user_image, 3);
		sViewsWithIds.put(R.id.name, 4);
		sViewsWithIds.put(R.id.craft_skills, 5);
		sViewsWithIds.put(R.id.profile_pager, 6);
		sViewsWithIds.put(R.id.profile_tabs, 7);
		sViewsWithIds.put(R.id.progress_bar, 8);
	}

	/**
	 * Nine slots: the root at 0 plus the eight ids numbered 1 to 8.
	 */
	public ProfileBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes,
				sViewsWithIds));
	}

	/**
	 * Only resets the dirty flag.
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

	private ProfileBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
							Object[] bindings) {
		// Arguments follow the superclass order, not slot order: 1, 5, 4, 2, 6, 7, 8, 0, 3. Slot 3
		// must be a ChaiOneImageView and slot 0 a RelativeLayout, or the cast throws.
		super(bindingComponent, root, 0, (View) bindings[1],
				(TextView) bindings[5], (TextView) bindings[4], (LinearLayout) bindings[2],
				(ViewPager) bindings[6], (TabLayout) bindings[7], (ProgressBar) bindings[8],
				(RelativeLayout) bindings[0],
				(ChaiOneImageView) bindings[3]);
		// rootLayout is inherited; this line needs the superclass constructor to have stored the
		// slot-0 root in it, or it throws NullPointerException.
		this.rootLayout.setTag(null);
		setRootTag(root);
		// Schedules the first pass; hasPendingBindings stays true until then.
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
