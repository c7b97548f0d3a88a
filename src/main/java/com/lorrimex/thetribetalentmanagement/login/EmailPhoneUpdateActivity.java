/*
 * Loads the Employee from the intent, prefills the email and phone fields, and sends an update
 * only after local validation passes. The update click shows the progress bar and then checks the
 * fields. Any failed check hides the bar and shows a message in errorContainer; a passing check
 * calls sendUpdate. The request runs off the main thread and returns to processResponse or
 * showError, so every failure, local or remote, ends in the same error container.
 */
package com.lorrimex.thetribetalentmanagement.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.BaseActivity;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.databinding.UpdateDialogBinding;
import com.lorrimex.thetribetalentmanagement.errors.ApiErrorMessages;
import com.lorrimex.thetribetalentmanagement.utilities.StringUtils;

import app.model.EmailPhoneRequest;
import app.model.Employee;
import app.site.crewdata.EmailPhoneResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Edits the email and phone of the Employee passed as the "user" extra. It finishes with
 * RESULT_OK only after the server reports success. Close sets RESULT_CANCELED.
 */
public final class EmailPhoneUpdateActivity extends BaseActivity {

    /**
     * Set from the intent extra; its id selects the account that sendUpdate updates.
     */
    private Employee user;
    private UpdateDialogBinding binding;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding inflated = DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.activity_email_phone_update, null, false);
        this.binding = (UpdateDialogBinding) inflated;
        UpdateDialogBinding screenBinding = this.binding;

        this.setContentView(screenBinding.getRoot());
        // Injection runs before setupListeners, so no click that reaches the user service can
        // happen earlier.
        ApacheApp.getInstance().getAppComponent().injectEmailPhoneUpdateActivity(this);
        Intent intent = this.getIntent();
        // A missing extra leaves user null and both fields at their layout defaults.
        this.user = (Employee) intent.getSerializableExtra("user");
        if (this.user != null) {
            String email = this.user.email;
            if (email != null) {
                this.binding.emailTxt.setText(email);
            }

            String phoneNumber = this.user.phoneNumber;
            if (phoneNumber != null) {
                // The phone is shown already cleaned by cleanPhone, the same form the update click
                // reads back.
                this.binding.phoneTxt.setText(StringUtils.cleanPhone(phoneNumber));
            }
        }

        this.setupListeners();
    }

    private final void setupListeners() {
        UpdateDialogBinding screenBinding = this.binding;

        screenBinding.update.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (view != null) {
                    EditText emailText = binding.emailTxt;
                    String email = emailText.getText().toString();
                    AppCompatEditText phoneText = binding.phoneTxt;
                    String phone = StringUtils.cleanPhone(String.valueOf(phoneText.getText()));

                    ProgressBar loadingBar = binding.progressBar;
                    // Shown before validation. Each failing branch hides it again, so it stays
                    // visible only while a request is in flight.
                    loadingBar.setVisibility(View.VISIBLE);
                    boolean hasEmail = email.length() > 0;
                    ProgressBar progress;
                    if (hasEmail) {
                        boolean hasPhone = phone.length() > 0;
                        TextView errorText;
                        if (hasPhone) {
                            if (StringUtils.EMAIL_VALIDATOR.isValid(email)) {
                                if (StringUtils.isValidPhone(phone) && StringUtils.hasValidPhoneDigits(phone)) {
                                    // Both phone checks passed; hiding the container first stops
                                    // an earlier message from staying on screen during the
                                    // request.
                                    LinearLayout container = binding.errorContainer;
                                    container.setVisibility(View.GONE);
                                    sendUpdate(email, phone);
                                } else {
                                    progress = binding.progressBar;
                                    progress.setVisibility(View.GONE);
                                    errorText = binding.errorMessage;
                                    errorText.setText(EmailPhoneUpdateActivity.this.getString(R.string.invalid_phone_format));
                                    LinearLayout container = binding.errorContainer;
                                    container.setVisibility(View.VISIBLE);
                                }
                            } else {
                                progress = binding.progressBar;
                                progress.setVisibility(View.GONE);
                                errorText = binding.errorMessage;
                                errorText.setText(EmailPhoneUpdateActivity.this.getString(R.string.invalid_email_format));
                                LinearLayout container = binding.errorContainer;
                                container.setVisibility(View.VISIBLE);
                            }
                            // Ends the click once both fields were present, so the empty-field
                            // message below is reached only when at least one field is empty.
                            return;
                        }
                    }

                    progress = binding.progressBar;
                    progress.setVisibility(View.GONE);
                    TextView errorText = binding.errorMessage;
                    errorText.setText(EmailPhoneUpdateActivity.this.getString(R.string.please_complete_the_empty_field_s));
                    LinearLayout container = binding.errorContainer;
                    container.setVisibility(View.VISIBLE);
                }

            }
        });
        screenBinding = this.binding;

        screenBinding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (view != null) {
                    EmailPhoneUpdateActivity.this.setResult(Activity.RESULT_CANCELED);
                    EmailPhoneUpdateActivity.this.finish();
                }

            }
        });
        screenBinding = this.binding;

        screenBinding.phoneTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the keyboard or a hardware Enter key runs the same validation as the
                // update button. Returning false leaves the event unconsumed, so default editor
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    binding.update.performClick();
                }

                return false;
            }
        });
    }

    private final void sendUpdate(String email, String phone) {
        // The phone is cleaned again and then reformatted for the API before being sent with the
        // email.
        EmailPhoneRequest request = new EmailPhoneRequest(email, StringUtils.formatPhoneForApi(StringUtils.cleanPhone(phone)));
        // The request runs on the io scheduler and both callbacks arrive on the main thread, which
        // lets them touch views directly.
        this.getUserService().updateUserEmailAndPhone(this.user.id, request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<EmailPhoneResponse>() {
            @Override
            public final void accept(EmailPhoneResponse response) {
                processResponse(response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                showError(throwable);
            }
        });
    }

    private final void processResponse(EmailPhoneResponse response) {
        // A response without success neither finishes nor sets a result, so the screen stays open
        // and shows the server's status.
        if (response.getWasSuccessful()) {
            this.setResult(Activity.RESULT_OK);
            this.finish();
        } else {
            // The fresh exception only reuses showError to hide the progress bar and show the
            // container; the text showError sets is then replaced by the server's status.
            showError(new IllegalStateException());
            this.binding.errorMessage.setText(response.getStatus());
        }

    }

    /**
     * Shared by network failures and unsuccessful responses. It leaves the screen open so the user
     * can edit the fields and retry.
     */
    private final void showError(Throwable throwable) {
        UpdateDialogBinding screenBinding = this.binding;

        ProgressBar progress = screenBinding.progressBar;
        progress.setVisibility(View.GONE);
        screenBinding = this.binding;

        TextView errorText = screenBinding.errorMessage;
        // ApiErrorMessages turns the throwable into the text shown to the user.
        errorText.setText(ApiErrorMessages.fromThrowable(throwable));
        screenBinding = this.binding;

        LinearLayout container = screenBinding.errorContainer;
        container.setVisibility(View.VISIBLE);
    }
}
