/*
 * Concrete binding for the reset-password screen, built on ForgotPasswordBindingBase. The public
 * constructor runs mapBindings over the root with twenty slots: one for the root and one for each
 * of the nineteen ids below. The private constructor casts each slot to the type the parent
 * expects and passes them in. It then clears the root layout's tag, associates the root with this
 * binding and calls invalidateAll. Nothing is data-bound, so executeBindings only clears the dirty
 * flag and hasPendingBindings reports it.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.lorrimex.thetribetalentmanagement.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.vicmikhailau.maskededittext.MaskedEditText;

public class ResetPasswordBinding extends ForgotPasswordBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.reset_pass_tv, 2);
        sViewsWithIds.put(R.id.submit_form_container, 3);
        sViewsWithIds.put(R.id.textView11, 4);
        sViewsWithIds.put(R.id.errorContainer, 5);
        sViewsWithIds.put(R.id.errorMessage, 6);
        sViewsWithIds.put(R.id.textInputLayout, 7);
        sViewsWithIds.put(R.id.username, 8);
        sViewsWithIds.put(R.id.radio_group_container, 9);
        sViewsWithIds.put(R.id.email_filter, 10);
        sViewsWithIds.put(R.id.text_msg_filter, 11);
        sViewsWithIds.put(R.id.email_input, 12);
        sViewsWithIds.put(R.id.phone_input, 13);
        sViewsWithIds.put(R.id.btnSubmitRequest, 14);
        sViewsWithIds.put(R.id.submitted_text_container, 15);
        sViewsWithIds.put(R.id.txt_message, 16);
        sViewsWithIds.put(R.id.need_help_container, 17);
        sViewsWithIds.put(R.id.txt_need_help, 18);
        sViewsWithIds.put(R.id.btn_help, 19);
    }

    // non-zero while bindings are pending
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public ResetPasswordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includes, sViewsWithIds));
    }

    private ResetPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are picked out of order. btn_help is slot 19 and becomes the first argument,
        // btnSubmitRequest is slot 14 and becomes the second, and username is slot 8 and is passed
        // last as a TextInputEditText.
        super(bindingComponent, root, 0, (Button) bindings[19], (Button) bindings[14]
                , (AppCompatRadioButton) bindings[10], (EditText) bindings[12], (LinearLayout) bindings[5]
                , (TextView) bindings[6], (LinearLayout) bindings[17], (MaskedEditText) bindings[13]
                , (ProgressBar) bindings[1], (RadioGroup) bindings[9], (TextView) bindings[2]
                , (LinearLayout) bindings[3], (LinearLayout) bindings[15], (TextInputLayout) bindings[7]
                , (AppCompatRadioButton) bindings[11], (TextView) bindings[4], (TextView) bindings[16]
                , (TextView) bindings[18], (TextInputEditText) bindings[8]);
        // Slot 0 is the outer view. The ConstraintLayout cast fails if the layout's outer view
        // changes type.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // Only this binding's own flag is checked. Since includes is null, there are no child
            // bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag to 1 rather than OR-ing it in, so bit 0 is the only state kept. requestRebind() runs after
     * the lock is released, so this monitor is not held during that call.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variableId is reported as accepted and the value is dropped, since this binding
        // declares no variables.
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
