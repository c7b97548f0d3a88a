/*
 * Holds final references to the views of a password-recovery form so callers can read them as
 * public fields. These include the two buttons, the email and masked phone inputs, the email or
 * text-message radio choice, the error and help containers, the progress bar and the year-of-birth
 * field. The constructor receives every view in one call and forwards part of them, in a different
 * order, to ForgotPasswordBinding. It then copies fifteen of them into this class's own fields,
 * which are final and never reassigned.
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

public abstract class ForgotPasswordBindingBase extends ForgotPasswordBinding {
	public final Button btnGetUsername;
	public final Button btnHelp;
	public final AppCompatRadioButton emailFilter;
	public final EditText emailInput;
	public final LinearLayout errorContainer;
	public final TextView errorMessage;
	public final MaskedEditText phoneInput;
	public final ProgressBar progressBar;
	public final RadioGroup radioGroupContainer;
	public final LinearLayout needHelpContainer;
	public final LinearLayout submitFormContainer;
	public final AppCompatRadioButton textMsgFilter;
	public final TextView txtNeedHelp;
	public final TextView resetPassText;
	public final TextInputEditText yearOfBirth;

	/**
	 * Arguments are positional, and several share a type: four LinearLayouts and five TextViews. A
	 * swapped argument still compiles but puts the wrong view behind a field.
	 */
	protected ForgotPasswordBindingBase(Object o, View view, int i, Button btnGetUsername, Button btnHelp, AppCompatRadioButton emailFilter, EditText emailInput,
										LinearLayout errorContainer, TextView errorMessage, LinearLayout errorLayout, MaskedEditText phoneInput,
										ProgressBar progressBar, RadioGroup radioGroupContainer, TextView resetPassLabel,
										LinearLayout needHelpContainer, LinearLayout submitFormContainer,
										TextInputLayout textInputLayout, AppCompatRadioButton textMsgFilter,
										TextView textView, TextView txtNeedHelp, TextView resetPassText,
										TextInputEditText yearOfBirth) {
		// Only part of the received views go up to ForgotPasswordBinding, in that call's own
		// order. For example, resetPassText is passed straight after radioGroupContainer, so any
		// change here must follow the superclass signature rather than this list.
		super(o, view, i, btnGetUsername, btnHelp, emailFilter, emailInput, errorContainer, errorMessage, phoneInput, progressBar, radioGroupContainer, resetPassText, needHelpContainer, submitFormContainer, textMsgFilter, txtNeedHelp, yearOfBirth);
		// Each view is also kept in this class's public final field, assigned exactly once here.
		this.btnGetUsername = btnGetUsername;
		this.btnHelp = btnHelp;
		this.emailFilter = emailFilter;
		this.emailInput = emailInput;
		this.errorContainer = errorContainer;
		this.errorMessage = errorMessage;
		this.phoneInput = phoneInput;
		this.progressBar = progressBar;
		this.radioGroupContainer = radioGroupContainer;
		this.needHelpContainer = needHelpContainer;
		this.submitFormContainer = submitFormContainer;
		this.textMsgFilter = textMsgFilter;
		this.txtNeedHelp = txtNeedHelp;
		this.resetPassText = resetPassText;
		this.yearOfBirth = yearOfBirth;
	}
}
