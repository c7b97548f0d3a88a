/*
 * Concrete binding for the trophy room layout: three ids get slots 1 to 3, and mapBindings fills
 * four slots with the RelativeLayout root at 0. The constructor passes slots 3, 2 and 1 as
 * noTrophy, progressBar and rvTrophy. Nothing is bound, so dirtyFlags is the whole state:
 * invalidateAll sets it to 1 and requests a rebind, and executeBindings puts it back to 0.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorrimex.thetribetalentmanagement.R;

public class TrophyRoomFragmentBindingImpl extends TrophyRoomFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_trophy, 1);
    sViewsWithIds.put(R.id.progress_bar, 2);
    sViewsWithIds.put(R.id.no_trophy, 3);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Starts with all bits set, so the binding counts as pending even before the constructor's
   * invalidateAll stores 1.
   */
  private long dirtyFlags = -1L;

  public TrophyRoomFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        // Any nonzero value, including the initial -1 and the 1 set by invalidateAll, counts as
        // pending.
        return true;
      }
    }
    return false;
  }

  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  private TrophyRoomFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.ProgressBar) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's tag, after which setRootTag records this binding on root.
    this.rootLayout.setTag(null);
    setRootTag(root);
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
        // No observable fields exist, so every call reports no change.
        return false;
    }
}
