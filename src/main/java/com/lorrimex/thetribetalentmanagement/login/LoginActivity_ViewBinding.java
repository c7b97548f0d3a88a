/*
 * Connects LoginActivity's fields to the views of its inflated layout and routes clicks on nine of
 * those views to activity methods. The constructor looks up each view by id in source and casts it
 * where a typed field is wanted. For each clickable view it also sets a listener that calls the
 * matching method on target. Each clickable view is kept in a field of this binder, because unbind
 * must remove those listeners after it has cleared the activity's fields. The binder holds target
 * until unbind, which can succeed only once.
 */
package com.lorrimex.thetribetalentmanagement.login;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LoginActivity target;

  private View logInButtonView;

  private View forgotPasswordView;

  private View applyNowView;

  private View currentEmployeeView;

  private View notCurrentEmployeeView;

  private View forgotUsernameView;

  private View needHelpView;

  private View applyInfoView;

  private View needInfoView;

  /**
   * Every lookup is required: if an id is missing from source, ButterKnife throws, and the quoted
   * description names the field or method that needed the view.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextInputEditText.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordView'", TextInputEditText.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.passwordLayout, "field 'passwordLayout'", TextInputLayout.class);
    // The view is found untyped first, so the same object can be cast into the activity field and
    // can also get the click listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.logInButton, "field 'logInButton' and method 'attemptLogin'");
    target.logInButton = Utils.castView(view, R.id.logInButton, "field 'logInButton'", Button.class);
    logInButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread runs the reset it
    // posts after a click, so a rapid double tap reaches attemptLogin only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attemptLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgotPasswordTxt, "field 'forgotTextView' and method 'forgotPassword'");
    target.forgotTextView = Utils.castView(view, R.id.forgotPasswordTxt, "field 'forgotTextView'", TextView.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.applyNowTextView, "field 'signupTextView' and method 'applyNowClicked'");
    target.signupTextView = Utils.castView(view, R.id.applyNowTextView, "field 'signupTextView'", TextView.class);
    applyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyNowClicked();
      }
    });
    target.dontHaveAccount = Utils.findRequiredViewAsType(source, R.id.dont_have_account, "field 'dontHaveAccount'", TextView.class);
    target.notCurrentContainer = Utils.findRequiredViewAsType(source, R.id.not_current_container, "field 'notCurrentContainer'", LinearLayout.class);
    target.employeeSelector = Utils.findRequiredViewAsType(source, R.id.employee_selector, "field 'employeeSelector'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.currentEmployeeBtn, "field 'currentEmployeeButton' and method 'attempSSOLogin'");
    target.currentEmployeeButton = Utils.castView(view, R.id.currentEmployeeBtn, "field 'currentEmployeeButton'", Button.class);
    currentEmployeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attempSSOLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.notCurrentEmployeeBtn, "field 'notCurrentEmployeeButton' and method 'notCurrentEmployeeOnClick'");
    target.notCurrentEmployeeButton = Utils.castView(view, R.id.notCurrentEmployeeBtn, "field 'notCurrentEmployeeButton'", Button.class);
    notCurrentEmployeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notCurrentEmployeeOnClick();
      }
    });
    target.applyNowContainer = Utils.findRequiredViewAsType(source, R.id.apply_now_container, "field 'applyNowContainer'", LinearLayout.class);
    // This field is bound as a plain View, so no cast is made and any view type under that id is
    // accepted.
    target.thisAccountAlreadyExist = Utils.findRequiredView(source, R.id.incorrect_username_password, "field 'thisAccountAlreadyExist'");
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.sso_error, "field 'errorContainer'", RelativeLayout.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.sso_error_text, "field 'errorTextView'", TextView.class);
    // The views from here on get only a click listener; the activity has no field for them, so
    // they are held only by this binder.
    view = Utils.findRequiredView(source, R.id.forgotUserNameTxt, "method 'forgotUsername'");
    forgotUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotUsername();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_need_help, "method 'needHelpOnClick'");
    needHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.needHelpOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'displayApplyInfo'");
    applyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayApplyInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_help, "method 'displayNeedInfo'");
    needInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayNeedInfo();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind fail fast with
    // IllegalStateException instead of clearing the views twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view.
    target.username = null;
    target.passwordView = null;
    target.passwordLayout = null;
    target.logInButton = null;
    target.forgotTextView = null;
    target.signupTextView = null;
    target.dontHaveAccount = null;
    target.notCurrentContainer = null;
    target.employeeSelector = null;
    target.currentEmployeeButton = null;
    target.notCurrentEmployeeButton = null;
    target.applyNowContainer = null;
    target.thisAccountAlreadyExist = null;
    target.errorContainer = null;
    target.errorTextView = null;

    // Each listener captures the constructor's target parameter, so removing the listener cuts the
    // link from the view back to the activity before the binder forgets the view.
    logInButtonView.setOnClickListener(null);
    logInButtonView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    applyNowView.setOnClickListener(null);
    applyNowView = null;
    currentEmployeeView.setOnClickListener(null);
    currentEmployeeView = null;
    notCurrentEmployeeView.setOnClickListener(null);
    notCurrentEmployeeView = null;
    forgotUsernameView.setOnClickListener(null);
    forgotUsernameView = null;
    needHelpView.setOnClickListener(null);
    needHelpView = null;
    applyInfoView.setOnClickListener(null);
    applyInfoView = null;
    needInfoView.setOnClickListener(null);
    needInfoView = null;
  }
}
