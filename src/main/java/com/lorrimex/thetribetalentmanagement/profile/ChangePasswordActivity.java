/*
 * Runs a password change form for the employee passed in the intent's "user" extra, optionally
 * opening with a ChangePasswordDialog when the "dialog" extra is true. Three text watchers turn
 * the create button on or off from the three password fields. A click checks the new password
 * locally, then sends the change through the user service on an IO thread and handles the answer
 * on the main thread. Success shows a CreatedPasswordDialog whose completion finishes with
 * RESULT_OK, while failure shows a server-derived message. The help link opens a mail app at the
 * configured support address, loading the configuration first if none is stored.
 */
package com.lorrimex.thetribetalentmanagement.profile;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.BaseActivity;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.databinding.PasswordFormBinding;
import com.lorrimex.thetribetalentmanagement.login.ChangePasswordDialog;
import com.lorrimex.thetribetalentmanagement.login.ConfigUrlClient;
import com.lorrimex.thetribetalentmanagement.login.CreatedPasswordDialog;
import com.lorrimex.thetribetalentmanagement.errors.ApiErrorMessages;
import com.lorrimex.thetribetalentmanagement.utilities.AppPreferences;

import app.model.Employee;
import app.model.WorkdayProfileUrls;
import app.model.request.ChangePasswordRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import java.util.List;

/**
 * Acts as the callback for three collaborators it passes itself to: onComplete for
 * CreatedPasswordDialog, onConfigLoaded for ConfigUrlClient and onCancel for ChangePasswordDialog.
 */
public final class ChangePasswordActivity extends BaseActivity
        implements CreatedPasswordDialog.CompletionCallback, ConfigUrlClient.ConfigCallback, ChangePasswordDialog.CancelCallback {

    /**
     * Set in onCreate before setUpListeners runs; every other method reads views through it and
     * assumes it is non-null.
     */
    private PasswordFormBinding activityChangePasswordBinding;

    /**
     * Read from the intent in onCreate; its id is the target of the change request sent from the
     * create button.
     */
    private Employee user;

    /**
     * Kept so onDestroy can dispose of a pending request; each send replaces it with the new
     * subscription.
     */
    private Disposable changePasswordDisposable;

    private void disableCreateButton() {
        Button createButton = this.activityChangePasswordBinding.btnCreatePassword;
        createButton.setEnabled(false);
        // The grey text colour marks the button as disabled, in addition to setEnabled(false).
        this.activityChangePasswordBinding.btnCreatePassword.setTextColor(this.getResources().getColor(R.color.btn_disabled_text));
    }

    private void enableCreateButton() {
        Button createButton = this.activityChangePasswordBinding.btnCreatePassword;
        createButton.setEnabled(true);
        // -1 is the colour int 0xFFFFFFFF, opaque white, which restores the enabled look.
        this.activityChangePasswordBinding.btnCreatePassword.setTextColor(-1);
    }

    private void showHelpPopup() {
        // Builds a non-modal tooltip above the help button that closes on an outside touch but
        // stays open when its own content is touched.
        io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip.Builder builder = new io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip.Builder(this);
        builder.anchorView(this.findViewById(R.id.btn_help));
        builder.dismissOnOutsideTouch(true);
        builder.gravity(Gravity.TOP);
        builder.dismissOnInsideTouch(false);
        builder.animated(false);
        builder.contentView(R.layout.need_help_popup_window);
        builder.margin(0.0F);
        builder.transparentOverlay(false);
        builder.modal(false);
        builder.build().show();
    }

    private void setUpListeners() {
        this.activityChangePasswordBinding.btnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ChangePasswordActivity.this.showHelpPopup();
            }
        });

        this.activityChangePasswordBinding.txtNeedHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ChangePasswordActivity activity = ChangePasswordActivity.this;
                AppPreferences localStorage = ApacheApp.getSessionManager();
                // Passes whatever configuration list is stored, which may be null or empty;
                // openSupportEmail then loads it remotely.
                activity.openSupportEmail(localStorage.getConfigUrls());
            }
        });

        this.activityChangePasswordBinding.btnCreatePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PasswordFormBinding binding = ChangePasswordActivity.this.activityChangePasswordBinding;
                AppCompatEditText field = binding.currentPasswordEditText;
                String password = String.valueOf(field.getText());
                field = binding.newPasswordEditText;
                String newPassword = String.valueOf(field.getText());
                field = binding.confirmNewPasswordEditText;
                String confirmPassword = String.valueOf(field.getText());
                // Checks run in a fixed order and only the first failure is shown, so "Abcdefgh1"
                // with a mismatched confirmation reports the requirements message, not the
                // mismatch.
                if (ChangePasswordActivity.this.isValidPassword(newPassword)) {
                    // Rejects a new password equal to the current one, compared as exact strings.
                    if (!Intrinsics.areEqual(password, newPassword)) {
                        if (Intrinsics.areEqual(newPassword, confirmPassword)) {
                            LinearLayout errorContainer = binding.errorContainer;
                            // Old errors are hidden, but the container keeps its space, so the form
                            // does not shift.
                            errorContainer.setVisibility(View.INVISIBLE);
                            ProgressBar progressBar = binding.progressBar;
                            progressBar.setVisibility(View.VISIBLE);
                            ChangePasswordActivity activity = ChangePasswordActivity.this;
                            Employee currentUser = activity.user;
                            // Only the current and new passwords go to the server with the user's
                            // id; the confirmation is used only for the local match check.
                            activity.sendChangeRequest(currentUser.id, password, newPassword);
                        } else {
                            TextView errorMessage = binding.errorMessage;
                            errorMessage.setText(ChangePasswordActivity.this.getString(R.string.passwords_do_not_match));
                            LinearLayout errorContainer = binding.errorContainer;
                            errorContainer.setVisibility(View.VISIBLE);
                        }
                    } else {
                        TextView errorMessage = binding.errorMessage;
                        errorMessage.setText(ChangePasswordActivity.this.getString(R.string.same_password));
                        LinearLayout errorContainer = binding.errorContainer;
                        errorContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    TextView errorMessage = binding.errorMessage;
                    errorMessage.setText(ChangePasswordActivity.this.getString(R.string.password_requeriments));
                    LinearLayout errorContainer = binding.errorContainer;
                    errorContainer.setVisibility(View.VISIBLE);
                }

            }
        });

        // Each of the three watchers follows one rule: while the other two fields are non-empty, a
        // non-empty edited field enables the button and an empty one disables it; if either other
        // field is empty, the button is left as it was.
        this.activityChangePasswordBinding.currentPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                AppCompatEditText field = ChangePasswordActivity.this.activityChangePasswordBinding.newPasswordEditText;
                CharSequence text = field.getText();
                boolean firstEmpty = false;
                if (text == null || text.length() == 0) {
                    firstEmpty = true;
                }

                // Example: current "a", new "b", confirm empty, typing in current changes nothing
                // because the confirm check fails first.
                if (!firstEmpty) {
                    field = ChangePasswordActivity.this.activityChangePasswordBinding.confirmNewPasswordEditText;
                    text = field.getText();
                    boolean secondEmpty = false;
                    if (text == null || text.length() == 0) {
                        secondEmpty = true;
                    }

                    if (!secondEmpty) {
                        boolean hasInput = false;
                        // s is the full new text of the field being edited, so its length decides
                        // enable or disable.
                        if (s.length() > 0) {
                            hasInput = true;
                        }

                        if (hasInput) {
                            ChangePasswordActivity.this.enableCreateButton();
                            return;
                        }

                        ChangePasswordActivity.this.disableCreateButton();
                    }
                }

            }
        });

        // Same rule as the current-password watcher, checking the current and confirmation fields
        // against the edited new password.
        this.activityChangePasswordBinding.newPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                AppCompatEditText field = ChangePasswordActivity.this.activityChangePasswordBinding.currentPasswordEditText;
                CharSequence text = field.getText();
                boolean firstEmpty = false;
                if (text == null || text.length() == 0) {
                    firstEmpty = true;
                }

                if (!firstEmpty) {
                    field = ChangePasswordActivity.this.activityChangePasswordBinding.confirmNewPasswordEditText;
                    text = field.getText();
                    boolean secondEmpty = false;
                    if (text == null || text.length() == 0) {
                        secondEmpty = true;
                    }

                    if (!secondEmpty) {
                        boolean hasInput = false;
                        if (s.length() > 0) {
                            hasInput = true;
                        }

                        if (hasInput) {
                            ChangePasswordActivity.this.enableCreateButton();
                            return;
                        }

                        ChangePasswordActivity.this.disableCreateButton();
                    }
                }

            }
        });

        // Same rule again, checking the current and new password fields against the edited
        // confirmation.
        this.activityChangePasswordBinding.confirmNewPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                AppCompatEditText field = ChangePasswordActivity.this.activityChangePasswordBinding.currentPasswordEditText;
                CharSequence text = field.getText();
                boolean firstEmpty = false;
                if (text == null || text.length() == 0) {
                    firstEmpty = true;
                }

                if (!firstEmpty) {
                    field = ChangePasswordActivity.this.activityChangePasswordBinding.newPasswordEditText;
                    text = field.getText();
                    boolean secondEmpty = false;
                    if (text == null || text.length() == 0) {
                        secondEmpty = true;
                    }

                    if (!secondEmpty) {
                        boolean hasInput = false;
                        if (s.length() > 0) {
                            hasInput = true;
                        }

                        if (hasInput) {
                            ChangePasswordActivity.this.enableCreateButton();
                            return;
                        }

                        ChangePasswordActivity.this.disableCreateButton();
                    }
                }

            }
        });
    }

    // At least 8 characters without whitespace, with a lower case letter, an upper case letter and a special character.
    private boolean isValidPassword(String password) {
        // Each lookahead requires one character class somewhere; \S+$ forbids whitespace anywhere.
        // A digit is not required: "Password!" passes, "Passw0rd" fails for lack of a listed
        // special character.
        String regex = "^(?=.*[a-z])(?=.*[A-Z])(?=.*[@.#!*$%^&+=])(?=\\S+$).{8,}$";
        // Kotlin Regex.matches succeeds only when the whole string matches, not a substring.
        return (new Regex(regex)).matches(password);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.setResult(Activity.RESULT_CANCELED);
    }

    @Override
    public void onCancel() {
        // Called when the user cancels the initial dialog; the whole activity closes with a
        // cancelled result.
        this.setResult(Activity.RESULT_CANCELED);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached, then installed as the content view on the next
        // line.
        this.activityChangePasswordBinding = DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.activity_change_password, null, false);
        this.setContentView(this.activityChangePasswordBinding.getRoot());
        this.user = (Employee) this.getIntent().getSerializableExtra("user");
        // The dialog is shown only when both the flag is set and a user was passed; listeners are
        // set up either way.
        if (this.getIntent().getBooleanExtra("dialog", false) && this.user != null) {
            ChangePasswordDialog dialog = new ChangePasswordDialog(this.user, this);
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            dialog.show(fragmentManager, "Create password");
        }

        this.setUpListeners();
    }

    @Override
    protected void onDestroy() {
        // Null until the first request is sent, so the check covers an activity closed without
        // submitting.
        if (this.changePasswordDisposable != null) {
            this.changePasswordDisposable.dispose();
        }
        super.onDestroy();
    }

    private void showError(Throwable throwable) {
        // ApiErrorMessages turns the failure into the text shown in the same error area the local
        // checks use.
        String message = ApiErrorMessages.fromThrowable(throwable);
        TextView errorMessage = this.activityChangePasswordBinding.errorMessage;
        errorMessage.setText(message);
        LinearLayout errorContainer = this.activityChangePasswordBinding.errorContainer;
        errorContainer.setVisibility(View.VISIBLE);
        ProgressBar progressBar = this.activityChangePasswordBinding.progressBar;
        // The spinner started by the create button is removed on failure.
        progressBar.setVisibility(View.GONE);
    }

    // Without stored configurations they are loaded first and this is called again from onConfigLoaded.
    private void openSupportEmail(List<WorkdayProfileUrls> configurations) {
        boolean isEmpty;
        // Null and empty lists are handled the same way, by loading the configuration.
        if (configurations != null && !configurations.isEmpty()) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }

        if (isEmpty) {
            // Loads the configuration with this activity as callback, which arrives in
            // onConfigLoaded.
            ConfigUrlClient.ConfigUrlClientFactory.getOrCreate().loadConfig(this);
        } else {
            // The loop does not stop at a match, so every entry with the support-email name starts
            // its own mail intent.
            for (WorkdayProfileUrls url : configurations) {
                if (Intrinsics.areEqual(url.getConfigurationName(), "Apache Support Email")) {
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    // The configured value is appended to mailto: as it is, and SENDTO opens a
                    // mail app addressed to it.
                    intent.setData(Uri.parse("mailto:" + url.getConfigurationValue()));
                    try {
                        this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app can handle the mailto intent, so nothing happens.
                    }
                }
            }
        }

    }

    @Override
    public void onConfigLoaded(List<WorkdayProfileUrls> workdayUrls) {
        // A null or empty result is dropped, so the tap has no visible effect.
        if (workdayUrls != null && !workdayUrls.isEmpty()) {
            // Only a non-empty list is passed on, so openSupportEmail takes its sending branch and
            // never requests another load from here.
            this.openSupportEmail(workdayUrls);
        }

    }

    @Override
    public void onComplete() {
        // Called when the created-password dialog is done; the caller receives RESULT_OK.
        this.setResult(Activity.RESULT_OK);
        this.finish();
    }

    private void sendChangeRequest(int userId, String password, String newPassword) {
        ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest(password, newPassword);
        // Work is subscribed on the IO scheduler and results observed on the main thread so both
        // handlers can update views directly.
        this.changePasswordDisposable = this.getUserService().changePassword(userId, changePasswordRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Employee>() {
            @Override
            public final void accept(Employee response) {
                ChangePasswordActivity activity = ChangePasswordActivity.this;
                // The server's returned employee, not the stored one, is handed to the success
                // dialog.
                activity.showCreatedPasswordDialog(response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                // Reached for any failure in the request chain, including network and server
                // errors.
                ChangePasswordActivity.this.showError(throwable);
            }
        });
    }

    private void showCreatedPasswordDialog(Employee user) {
        ProgressBar progressBar = this.activityChangePasswordBinding.progressBar;
        // Hides the spinner the create button showed before the request was sent.
        progressBar.setVisibility(View.GONE);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // Looks for a dialog already shown under this tag; a repeated success while it is open
        // shows no second dialog.
        Fragment existingDialog = fragmentManager != null ? fragmentManager.findFragmentByTag("password_dialog") : null;
        if (existingDialog == null) {
            // The dialog receives this activity as its completion callback, which leads to
            // onComplete.
            CreatedPasswordDialog dialog = new CreatedPasswordDialog(user, this);
            FragmentManager dialogFragmentManager = this.getSupportFragmentManager();
            dialog.show(dialogFragmentManager, "password_dialog");
        }
    }
}
