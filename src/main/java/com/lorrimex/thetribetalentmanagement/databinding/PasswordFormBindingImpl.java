/*
 * Concrete binding for the password form: thirteen view ids get slots 1 to 13, and mapBindings
 * fills a fourteen-slot array with the ConstraintLayout root in slot 0. The private constructor
 * casts each slot to the type PasswordFormBinding expects. There are no variables or observed
 * fields, so executeBindings only clears dirtyFlags, which invalidateAll sets before requesting a
 * rebind.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorrimex.thetribetalentmanagement.R;

public class PasswordFormBindingImpl extends PasswordFormBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progressBar, 1);
    sViewsWithIds.put(R.id.textView12, 2);
    sViewsWithIds.put(R.id.instructions, 3);
    sViewsWithIds.put(R.id.errorContainer, 4);
    sViewsWithIds.put(R.id.errorMessage, 5);
    sViewsWithIds.put(R.id.linearLayout, 6);
    sViewsWithIds.put(R.id.currentPasswordEditText, 7);
    sViewsWithIds.put(R.id.newPasswordEditText, 8);
    sViewsWithIds.put(R.id.confirmNewPasswordEditText, 9);
    sViewsWithIds.put(R.id.btnCreatePassword, 10);
    sViewsWithIds.put(R.id.need_help_container, 11);
    sViewsWithIds.put(R.id.txt_need_help, 12);
    // Each number here is the array index the constructor reads. For example,
    // currentPasswordEditText maps to 7, so bindings[7] is cast to TextInputEditText and passed as
    // the fourth view argument. Renumbering one entry without changing the matching cast either
    // throws ClassCastException or binds the wrong view.
    sViewsWithIds.put(R.id.btn_help, 13);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Minus one sets every bit, so the binding counts as pending from creation; invalidateAll in the
   * constructor then stores 1.
   */
  private long dirtyFlags = -1L;

  public PasswordFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fourteen slots: the root plus the thirteen mapped ids, so the count has to reach the highest
    // slot number, 13.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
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

  private PasswordFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[10]
        , (android.widget.Button) bindings[13]
        , (com.google.android.material.textfield.TextInputEditText) bindings[9]
        , (com.google.android.material.textfield.TextInputEditText) bindings[7]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[11]
        , (com.google.android.material.textfield.TextInputEditText) bindings[8]
        , (android.widget.ProgressBar) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[12]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the new binding dirty and requests the first rebind, after which executeBindings
    // resets dirtyFlags to 0.
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Reports success for any variable id while storing nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
