/*
 * Concrete binding for the office contact layout: four view ids get slots 1 to 4, mapBindings
 * collects them with the LinearLayout root in slot 0, and the constructor hands them to
 * OfficeContactBinding. With nothing to bind, dirtyFlags alone tracks state: invalidateAll sets it
 * and requests a rebind, and executeBindings clears it.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorrimex.thetribetalentmanagement.R;

public class OfficeContactBindingImpl extends OfficeContactBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.office_name, 1);
    sViewsWithIds.put(R.id.addressLine1, 2);
    sViewsWithIds.put(R.id.addressLine2, 3);
    // The constructor uses the slots out of order: slot 1 (office_name) becomes the third
    // argument, after addressLine1 and addressLine2 from slots 2 and 3.
    sViewsWithIds.put(R.id.phone, 4);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts with every bit set, so the binding reads as pending even before the constructor's
   * invalidateAll stores 1.
   */
  private long dirtyFlags = -1L;

  public OfficeContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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

  private OfficeContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on it.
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
        return false;
    }
}
