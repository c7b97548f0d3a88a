/*
 * Connects an inflated forgot-username layout to typed view fields. The public constructor has
 * ViewDataBinding.mapBindings collect the root and seventeen id-tagged views into an 18-slot
 * array, using sViewsWithIds to pick each view's slot. The private constructor casts each slot to
 * its widget type and hands the views to ForgotUsernameBindingBase. The long mDirtyFlags tracks
 * whether a binding pass is pending: invalidateAll raises it and schedules a rebind, and
 * executeBindings clears it, both under the instance lock.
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

import com.lorrimex.thetribetalentmanagement.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.vicmikhailau.maskededittext.MaskedEditText;

public class ForgotUsernameBinding extends ForgotUsernameBindingBase {
	/**
	 * No included layouts, so mapBindings receives null for them.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	/**
	 * Maps each layout view id to its index in the bindings array; index 0 is reserved for the
	 * root, so the ids start at 1.
	 */
	private static final SparseIntArray sViewsWithIds;

	/**
	 * Starts at -1L with every bit set, so hasPendingBindings reports true until the first
	 * executeBindings; 0 means nothing is pending.
	 */
	private long mDirtyFlags = -1L;

	private final ConstraintLayout rootLayout;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// For example R.id.btn_get_username goes to slot 14, and the private constructor casts
		// bindings[14] to Button.
		sViewsWithIds.put(R.id.progressBar, 1);
		sViewsWithIds.put(R.id.reset_pass_tv, 2);
		sViewsWithIds.put(R.id.submit_form_container, 3);
		sViewsWithIds.put(R.id.textView11, 4);
		sViewsWithIds.put(R.id.errorContainer, 5);
		sViewsWithIds.put(R.id.errorMessage, 6);
		sViewsWithIds.put(R.id.textInputLayout, 7);
		sViewsWithIds.put(R.id.year_of_birth, 8);
		sViewsWithIds.put(R.id.radio_group_container, 9);
		sViewsWithIds.put(R.id.email_filter, 10);
		sViewsWithIds.put(R.id.text_msg_filter, 11);
		sViewsWithIds.put(R.id.email_input, 12);
		sViewsWithIds.put(R.id.phone_input, 13);
		sViewsWithIds.put(R.id.btn_get_username, 14);
		sViewsWithIds.put(R.id.need_help_container, 15);
		sViewsWithIds.put(R.id.txt_need_help, 16);
		sViewsWithIds.put(R.id.btn_help, 17);
	}

	/**
	 * The array length 18 must be the highest slot used (17, btn_help) plus one, or writing that
	 * slot would overflow the array.
	 */
	public ForgotUsernameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes,
				sViewsWithIds));
	}

	/**
	 * No view is updated in this pass; it only resets the flag so hasPendingBindings turns false.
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

	/**
	 * The flag is set to 1 under the lock before requestRebind schedules the pass that clears it
	 * again.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1;
		}
		requestRebind();
	}
	private ForgotUsernameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// Slot indices must match sViewsWithIds, for example 14 btn_get_username, 17 btn_help, 10
		// email_filter. A layout view of a different type than its cast throws ClassCastException
		// here.
		super(bindingComponent, root, 0, (Button) bindings[14], (Button) bindings[17],
				(AppCompatRadioButton) bindings[10], (EditText) bindings[12],
				(LinearLayout) bindings[5], (TextView) bindings[6], (LinearLayout) bindings[15],
				(MaskedEditText) bindings[13], (ProgressBar) bindings[1], (RadioGroup) bindings[9],
				(TextView) bindings[2], (LinearLayout) bindings[3], (TextInputLayout) bindings[7],
				(AppCompatRadioButton) bindings[11], (TextView) bindings[4],
				(TextView) bindings[16], (TextInputEditText) bindings[8]);
		this.rootLayout = (ConstraintLayout) bindings[0];
		// Clears the root's tag; setRootTag then records this binding on the root view.
		this.rootLayout.setTag(null);
		setRootTag(root);
		// Marks the binding dirty and schedules its first pass.
		invalidateAll();
	}

    /**
     * Returns true for any id and stores nothing, since this class holds no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No field ids are registered, so the switch matches nothing and a field change never requests
     * a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
