/*
 * Concrete binding for the role editing screen: eleven ids get slots 1 to 11, and mapBindings
 * fills twelve slots with the RelativeLayout root in slot 0. The private constructor casts each
 * slot into RoleEditBinding's parameters. There are no variables, so the only state is dirtyFlags:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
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

public class RoleEditBindingImpl extends RoleEditBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progress_bar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.action_home, 3);
    sViewsWithIds.put(R.id.title, 4);
    sViewsWithIds.put(R.id.action_save, 5);
    sViewsWithIds.put(R.id.constraintLayout, 6);
    sViewsWithIds.put(R.id.textView13, 7);
    sViewsWithIds.put(R.id.role_expandable, 8);
    sViewsWithIds.put(R.id.roles_group, 9);
    sViewsWithIds.put(R.id.permissions_tv, 10);
    // The constructor relies on these numbers. For example, constraintLayout is slot 6 and is cast
    // to LinearLayout as the third view argument, and toolbar, slot 2, is cast to ConstraintLayout
    // as the last one.
    sViewsWithIds.put(R.id.permissions_elv, 11);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Minus one sets all bits so the binding is pending from creation; invalidateAll later stores 1.
   */
  private long dirtyFlags = -1L;

  public RoleEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots: the root plus the eleven ids, so the count has to reach the highest slot, 11.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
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

  private RoleEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.ExpandableListView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.ProgressBar) bindings[1]
        , (android.widget.ExpandableListView) bindings[8]
        , (android.widget.RadioGroup) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clears the root tag, then setRootTag stores this binding on root so lookups through
    // DataBindingUtil find it.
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
        // No observable fields are registered, so no change is ever reported.
        return false;
    }
}
