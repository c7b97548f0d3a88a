/*
 * Abstract binding for a password form. It covers current, new and confirmation inputs, a create
 * button, an error container with its message, a progress bar, and a help link with its button.
 * The constructor receives thirteen views, keeps nine of them as public final fields, and passes
 * only the component, root and field count to ViewDataBinding.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class PasswordFormBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCreatePassword;

  @NonNull
  public final Button btnHelp;

  @NonNull
  public final TextInputEditText confirmNewPasswordEditText;

  @NonNull
  public final TextInputEditText currentPasswordEditText;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextInputEditText newPasswordEditText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtNeedHelp;

  protected PasswordFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCreatePassword, Button btnHelp, TextInputEditText confirmNewPasswordEditText,
      TextInputEditText currentPasswordEditText, LinearLayout errorContainer, TextView errorMessage,
      TextView instructions, LinearLayout linearLayout, LinearLayout needHelpContainer,
      TextInputEditText newPasswordEditText, ProgressBar progressBar, TextView textView12,
      TextView txtNeedHelp) {
    // instructions, linearLayout, needHelpContainer and textView12 are accepted, but this class
    // keeps no reference to them.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreatePassword = btnCreatePassword;
    this.btnHelp = btnHelp;
    this.confirmNewPasswordEditText = confirmNewPasswordEditText;
    this.currentPasswordEditText = currentPasswordEditText;
    this.errorContainer = errorContainer;
    this.errorMessage = errorMessage;
    this.newPasswordEditText = newPasswordEditText;
    this.progressBar = progressBar;
    this.txtNeedHelp = txtNeedHelp;
  }
}
