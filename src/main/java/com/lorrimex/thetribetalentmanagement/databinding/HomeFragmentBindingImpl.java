/*
 * Builds the craftsmen home binding by mapping the root and ten id-marked views into an
 * eleven-slot array. It casts each view to its widget type and passes them to
 * CraftsmenHomeFragmentBinding. The hours value arrives as a TickerView, and the pager as a
 * ViewPager with its CirclePageIndicator. No variables or observable fields are bound; one dirty
 * flag, guarded by the instance lock, tracks whether a rebind is pending.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorrimex.thetribetalentmanagement.R;
import com.robinhood.ticker.TickerView;
import com.viewpagerindicator.CirclePageIndicator;

public class HomeFragmentBindingImpl extends CraftsmenHomeFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 10 are taken by ids, leaving 0 for the root, so mapBindings is called with a
        // size of 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_fragment_content, 1);
        sViewsWithIds.put(R.id.tv_hours_worked, 2);
        sViewsWithIds.put(R.id.tv_hours_text, 3);
        sViewsWithIds.put(R.id.home_craftsman_pager, 4);
        sViewsWithIds.put(R.id.home_craftsman_page_indicator, 5);
        sViewsWithIds.put(R.id.ll_trophies_section, 6);
        sViewsWithIds.put(R.id.tv_trophy_count, 7);
        sViewsWithIds.put(R.id.ll_jobs_section, 8);
        sViewsWithIds.put(R.id.tv_job_count, 9);
        // This slot uses the platform id android.R.id.progress rather than an app id, so the view
        // must carry that framework id to land in slot 10 and be cast to ProgressBar.
        sViewsWithIds.put(android.R.id.progress, 10);
    }

    @NonNull
    private final RelativeLayout mRootLayout;

    private long mDirtyFlags;

    public HomeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11,
                sIncludes, sViewsWithIds));
    }

    private HomeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: slot 5, the page
        // indicator, comes first, and slot 2, the TickerView, comes eighth.
        super(bindingComponent, root, 0
                , (CirclePageIndicator) bindings[5]
                , (ViewPager) bindings[4]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[6]
                , (ProgressBar) bindings[10]
                , (TextView) bindings[3]
                , (TickerView) bindings[2]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
        );
        // Starts with every bit set, and invalidateAll then sets it to 1. Either value is non-zero, so
        // hasPendingBindings() reports pending work from the start.
        this.mDirtyFlags = -1L;
        this.mRootLayout = (RelativeLayout) bindings[0];
        // Clears the root's plain tag, and setRootTag then links this binding to the root view.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag while holding the lock, then calls requestRebind() after releasing it.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * True from invalidateAll until the next executeBindings().
     */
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
            // Only clears the flag; no view property is set here.
            mDirtyFlags = 0;
        }
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the object, as this class holds no variable
        // fields.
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
