/*
 * Abstract ViewDataBinding base that exposes a forgot-username form's views as public final
 * fields. Its constructor takes every view the subclass extracted and passes the binding
 * component, root view and observable-field count to ViewDataBinding. It keeps twelve of the views
 * in fields that are each assigned once. ForgotUsernameBinding supplies the views by casting slots
 * of its mapped bindings array.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.vicmikhailau.maskededittext.MaskedEditText;

public abstract class ForgotUsernameBindingBase extends ViewDataBinding {
	public final Button btnGetUsername;
	public final Button btnHelp;
	public final AppCompatRadioButton emailFilter;
	public final EditText emailInput;
	public final LinearLayout errorContainer;
	public final TextView errorMessage;
	public final MaskedEditText phoneInput;
	public final ProgressBar progressBar;
	public final RadioGroup radioGroupContainer;
	public final AppCompatRadioButton textMsgFilter;
	public final TextView txtNeedHelp;
	public final TextInputEditText yearOfBirth;

	/**
	 * Arguments are positional and several share a type: three LinearLayouts and four TextViews.
	 * Only the subclass's slot-to-parameter order keeps each field on the right view.
	 */
	protected ForgotUsernameBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
			Button btnGetUsername, Button btnHelp, AppCompatRadioButton emailFilter,
			EditText emailInput, LinearLayout errorContainer, TextView errorMessage,
			LinearLayout needHelpContainer, MaskedEditText phoneInput, ProgressBar progressBar,
			RadioGroup radioGroupContainer, TextView resetPassTv,
			LinearLayout submitFormContainer, TextInputLayout textInputLayout,
			AppCompatRadioButton textMsgFilter, TextView textView11, TextView txtNeedHelp,
			TextInputEditText yearOfBirth) {
		// ForgotUsernameBinding passes 0 for _localFieldCount, so no observable fields are
		// listened to.
		super(_bindingComponent, _root, _localFieldCount);
		this.btnGetUsername = btnGetUsername;
		this.btnHelp = btnHelp;
		this.emailFilter = emailFilter;
		this.emailInput = emailInput;
		this.errorContainer = errorContainer;
		this.errorMessage = errorMessage;
		this.phoneInput = phoneInput;
		this.progressBar = progressBar;
		this.radioGroupContainer = radioGroupContainer;
		this.textMsgFilter = textMsgFilter;
		this.txtNeedHelp = txtNeedHelp;
		this.yearOfBirth = yearOfBirth;
	}
}
