/*
 * Binds the profile details layout onto FragmentContactBinding: nine ids, two of them platform
 * ids, get slots 1 to 9, and mapBindings fills ten slots with the root in slot 0. The constructor
 * passes every slot, root included, to the superclass. Unlike the other implementations here, it
 * keeps no root field of its own; its only state is dirtyFlags, set by invalidateAll and cleared
 * by executeBindings.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorrimex.thetribetalentmanagement.R;

public class ProfileDetailsBindingImpl extends FragmentContactBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nameTextView, 1);
    sViewsWithIds.put(R.id.view, 2);
    sViewsWithIds.put(R.id.mobileTextView, 3);
    sViewsWithIds.put(R.id.mobile_text, 4);
    sViewsWithIds.put(R.id.emailTextView, 5);
    sViewsWithIds.put(R.id.homeAddrTextView, 6);
    sViewsWithIds.put(R.id.home_text, 7);
    // Platform ids from android.R share the table with app ids: the progress view lands in slot 8
    // and is cast to ProgressBar, and the empty view lands in slot 9 as a TextView.
    sViewsWithIds.put(android.R.id.progress, 8);
    sViewsWithIds.put(android.R.id.empty, 9);
  }

  private long dirtyFlags = -1L;

  public ProfileDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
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

  private ProfileDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0, the root, is passed as the first view argument, and slot 2 is kept as a plain View.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ProgressBar) bindings[8]
        , (android.view.View) bindings[2]
        );
    // contactContainer is inherited from the superclass; its tag is cleared before setRootTag
    // records this binding on root.
    this.contactContainer.setTag(null);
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
