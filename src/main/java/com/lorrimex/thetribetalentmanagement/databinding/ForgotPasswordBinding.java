/*
 * Gives the reset-password screen direct handles on its form: a username field, two radio buttons
 * with a RadioGroup, email and masked phone inputs, an error row, a progress bar, and containers
 * for the form and the sent state. All fifteen views are final and set once by the protected
 * constructor. There is no inflate helper here, so a subclass supplies the views.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


/**
 * Binding for activity_reset_password as the reset-password screen sees it. The mapper binds the
 * layout to ResetPasswordBinding, which extends this class through ForgotPasswordBindingBase.
 * btnGetUsername is the help button, resetPassText the support-contact text and txtNeedHelp the
 * confirmation message shown after a request is sent.
 */
public abstract class ForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnGetUsername;

  @NonNull
  public final android.widget.Button btnSubmitRequest;

  @NonNull
  public final androidx.appcompat.widget.AppCompatRadioButton emailFilter;

  @NonNull
  public final android.widget.EditText emailInput;

  @NonNull
  public final android.widget.LinearLayout errorContainer;

  @NonNull
  public final android.widget.TextView errorMessage;

  /**
   * MaskedEditText comes from the maskededittext library, so the phone number is typed against an
   * input mask rather than as free text.
   */
  @NonNull
  public final com.vicmikhailau.maskededittext.MaskedEditText phoneInput;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.RadioGroup radioGroupContainer;

  @NonNull
  public final android.widget.TextView resetPassText;

  @NonNull
  public final android.widget.LinearLayout submitFormContainer;

  @NonNull
  public final android.widget.LinearLayout submittedTextContainer;

  @NonNull
  public final androidx.appcompat.widget.AppCompatRadioButton textMsgFilter;

  @NonNull
  public final android.widget.TextView txtNeedHelp;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText username;

  /**
   * Parameters arrive in alphabetical order of their ids. Several share a type, such as the two
   * Buttons, the two radio buttons and the three LinearLayouts. A subclass that passed them in
   * another order would swap views with no compile error.
   */
  protected ForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnGetUsername,
      android.widget.Button btnSubmitRequest,
      androidx.appcompat.widget.AppCompatRadioButton emailFilter,
      android.widget.EditText emailInput,
      android.widget.LinearLayout errorContainer,
      android.widget.TextView errorMessage,
      com.vicmikhailau.maskededittext.MaskedEditText phoneInput,
      android.widget.ProgressBar progressBar,
      android.widget.RadioGroup radioGroupContainer,
      android.widget.TextView resetPassText,
      android.widget.LinearLayout submitFormContainer,
      android.widget.LinearLayout submittedTextContainer,
      androidx.appcompat.widget.AppCompatRadioButton textMsgFilter,
      android.widget.TextView txtNeedHelp,
      com.google.android.material.textfield.TextInputEditText username) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetUsername = btnGetUsername;
    this.btnSubmitRequest = btnSubmitRequest;
    this.emailFilter = emailFilter;
    this.emailInput = emailInput;
    this.errorContainer = errorContainer;
    this.errorMessage = errorMessage;
    this.phoneInput = phoneInput;
    this.progressBar = progressBar;
    this.radioGroupContainer = radioGroupContainer;
    this.resetPassText = resetPassText;
    this.submitFormContainer = submitFormContainer;
    this.submittedTextContainer = submittedTextContainer;
    this.textMsgFilter = textMsgFilter;
    this.txtNeedHelp = txtNeedHelp;
    this.username = username;
  }
}
