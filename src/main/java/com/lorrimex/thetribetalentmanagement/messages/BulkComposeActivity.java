/*
 * A screen for writing one message that is sent in bulk to the employees matched by a saved
 * search. onCreate reads the recipient count and search query from the intent, puts character
 * limits on the subject and body, and shows the email and SMS boxes only when the
 * PermissionHandler flags allow. Every text change recolours the inputs and invalidates the menu,
 * so onPrepareOptionsMenu switches the send icon according to isFormValid. Sending shows a
 * progress dialog and posts a MessageBroadcast built from the shared EmployeeSearch. On success
 * the activity finishes with the server's status as its result; otherwise the status appears in a
 * snackbar.
 */
package com.lorrimex.thetribetalentmanagement.messages;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.ui.widget.BaseDialog;
import com.lorrimex.thetribetalentmanagement.ui.widget.ConfirmationDialog;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.google.android.material.snackbar.Snackbar;

import app.model.EmployeeSearch;
import app.model.request.MessageBroadcast;
import app.site.crewdata.BaseResponse;

public class BulkComposeActivity extends BaseActionbarActivity implements
        BaseDialog.OnDialogButtonListener {
    /**
     * Subject text is cut to 100 characters while typing, because it has no counter; the body may
     * exceed 140, but it then turns red and fails isFormValid.
     */
    private static final int CHARACTER_LIMIT_SUBJECT = 100;
    private static final int CHARACTER_LIMIT_BODY = 140;
    
    /**
     * Passed to the confirmation dialog and checked in onNegativeClick to know that the exit
     * dialog answered.
     */
    private static final int REQUEST_CODE_CONFIRM_EXIT = 6;
    
    @BindView(R.id.recipients_tv) TextView recipientsTextView;
    @BindView(R.id.compose_subject_et) EditText subjectInput;
    @BindView(R.id.compose_body_et) EditText bodyInput;
    @BindView(R.id.send_email_cb) CheckBox sendEmailCheckBox;
    @BindView(R.id.send_sms_cb) CheckBox sendSmsCheckBox;
    @BindView(R.id.character_count_tv) TextView bodyCharacterCountTextView;
    private PermissionHandler featureSettings = PermissionHandler.Companion.getInstance();
    
    private ProgressDialog progressDialog;
    private int recipientCount;
    
    private boolean recipientsExpanded = false;
    /**
     * Replaced in onCreate by the query_key extra, which is null when the intent lacks it.
     */
    private String searchQuery = "";
    
    /**
     * Dismisses the progress dialog first. On success the status becomes the activity result;
     * otherwise the same status text is shown and the screen stays open.
     */
    private void onSendResponse(BaseResponse response) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (response.isWasSuccessful()) {
            // Tell the activity which invoked us that message was saved successfully
            finishWithStatus(response.getStatus());
        } else {
            // error status should be shown to user

            Snackbar.make(subjectInput, response.getStatus(), Snackbar.LENGTH_LONG).show();
        }
    }

    private void onSendError(Throwable error) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        Snackbar.make(subjectInput, getString(R.string.message_not_sent), Snackbar.LENGTH_SHORT).show();
    }

    private void updateRecipientsText() {
        // Passes recipientsExpanded, which onClickRecipients toggles, so each tap rebuilds the
        // summary from the shared EmployeeSearch.
        String title = getString(R.string.number_recipients, recipientCount);
        String search = AppUtils.buildFilterSummary(ApacheApp.getInstance().getAppHelper(), recipientsExpanded, this);
        String combined = title + ": " + search;

        recipientsTextView.setText(combined);
    }

    private boolean isFormValid() {
        //Form validation
        String subject = subjectInput.getText().toString().trim();

        if (TextUtils.isEmpty(subject)) {
            return false;
        }

        String body = bodyInput.getText().toString().trim();

        if (TextUtils.isEmpty(body)) {
            return false;
        }

        if (subjectInput.getText().toString().length() > CHARACTER_LIMIT_SUBJECT) {
            return false;
        }

        return !(bodyInput.getText().toString().length() > CHARACTER_LIMIT_BODY);
    }

    private void sendMessage() {
        //Hide Input Keyboard
        InputMethodManager inputManager = (InputMethodManager)
        getSystemService(Context.INPUT_METHOD_SERVICE);

        // Keyboards are hidden before validation, so they close even when sending stops on an
        // empty field.
        inputManager.hideSoftInputFromWindow(subjectInput.getWindowToken(), 0);
        inputManager.hideSoftInputFromWindow(bodyInput.getWindowToken(), 0);

        //Form validation
        if (TextUtils.isEmpty(subjectInput.getText().toString())) {
            subjectInput.setError(getString(R.string.error_empty_subject));
            return;
        }

        if (TextUtils.isEmpty(bodyInput.getText().toString())) {
            bodyInput.setError(getString(R.string.error_empty_subject));
            return;
        }

        // This dialog is dismissed by onSendResponse, onSendError or onStop, whichever runs.
        progressDialog = ProgressDialog.show(this, "",
                getString(R.string.progress_sending));

        EmployeeSearch employeeSearch = ApacheApp.getInstance().getAppHelper();

        MessageBroadcast bulkMessage = new MessageBroadcast();

        // The recipient filter is rebuilt from the saved search query with the sort text "Name
        // Asc" instead of being sent as a list of people.
        bulkMessage.setFilter(employeeSearch.execSearchRequest(searchQuery, 0, 0, "Name Asc"));

        bulkMessage.setAttemptToSendEmails(sendEmailCheckBox.isChecked());
        bulkMessage.setAttemptToSendSms(sendSmsCheckBox.isChecked());
        bulkMessage.setSubject(subjectInput.getText().toString());
        bulkMessage.setBody(bodyInput.getText().toString());

        getUserService().sendBulkMessages(bulkMessage).subscribe(baseResponse -> {
            onSendResponse(baseResponse);
        }, throwable -> {
            onSendError(throwable);
        });
    }

    private void confirmDiscard() {
        String yesString = getString(R.string.yes);
        String noString = getString(android.R.string.cancel);

        // The dialog reports back through onPositiveClick or onNegativeClick with this request
        // code, and only onNegativeClick acts on it.
        ConfirmationDialog confirmationDialog = ConfirmationDialog.newInstanceWithButtons(getString(R.string.confirm_title), getString(R.string.confirm_exit), true, yesString, noString, REQUEST_CODE_CONFIRM_EXIT);

        confirmationDialog.show(getSupportFragmentManager(), "Back");
    }

    private void finishWithStatus(String status) {
        Intent intent = new Intent();
        // The caller reads the server status under response_status_key together with RESULT_OK.
        intent.putExtra("response_status_key", status);
        setResult(RESULT_OK, intent);

        finish();
    }
    
    @Override
    public void onNegativeClick(int requestCode) {
        if (requestCode == REQUEST_CODE_CONFIRM_EXIT) {
            finish();
        }
    }
    
    @Override
    public void onBackPressed() {
        // Back never finishes directly; it only opens the discard dialog.
        confirmDiscard();
    }
    
    @OnClick(R.id.recipients_tv)
    public void onClickRecipients(TextView textView) {
        recipientsExpanded = !recipientsExpanded;
        updateRecipientsText();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_bulk_compose);
        
        ButterKnife.bind(this);

        // An action bar is required here, so a theme without one stops the activity with an
        // exception.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        } else {
            throw new RuntimeException("ActionBar can't be null for ComposeActivity");
        }
        
        // A missing extra gives a count of 0.
        recipientCount = getIntent().getIntExtra("total_recipients_count_key", 0);
        searchQuery = getIntent().getStringExtra("query_key");
        
        addCharacterLimit(subjectInput, CHARACTER_LIMIT_SUBJECT, null);
        addCharacterLimit(bodyInput, CHARACTER_LIMIT_BODY, bodyCharacterCountTextView);
        
        updateRecipientsText();
        
        String subject = getString(R.string.hint_subject);
        subjectInput.setHint(subject + "*");
        
        String bodyText = getString(R.string.hint_body);
        bodyInput.setHint(bodyText + "*");
        
        // The checkboxes are only made visible here and never hidden; without the flag they keep
        // whatever visibility the layout gives them.
        if (featureSettings.getCanSendBulkEmail()) {
            sendEmailCheckBox.setVisibility(View.VISIBLE);
        }
        
        if (featureSettings.getCanSendBulkSms()) {
            sendSmsCheckBox.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_compose, menu);
        
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        
        if (item.getItemId() == android.R.id.home) {
            // Home shows the discard dialog and then still falls through to the superclass handler
            // below.
            confirmDiscard();
        } else if (item.getItemId() == R.id.send) {
            if (isFormValid()) {
                sendMessage();
            }
            
            // Send returns true whether or not the form was valid, so an invalid tap is consumed
            // with no feedback.
            return true;
        }
        
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs after each invalidateOptionsMenu from the text watchers, so the icon follows
        // isFormValid as the user types.
        MenuItem sendMenuItem = menu.findItem(R.id.send);
        
        if (sendMenuItem != null) {
            if (isFormValid()) {
                sendMenuItem.setIcon(ContextCompat.getDrawable(this, R.drawable.icn_send_active));
            } else {
                sendMenuItem.setIcon(ContextCompat.getDrawable(this, R.drawable.icn_send_inactive));
            }
        }
        
        return true;
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        
        // Keeps the progress dialog from outliving the visible screen; a response that arrives
        // later only calls dismiss on the closed dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    
    @Override
    public void onPositiveClick(int requestCode) {}
    
    /**
     * Attaches a watcher that runs after each edit: with a counter it shows length over limit,
     * such as 141/140, and it turns the text and counter red above the limit.
     */
    private void addCharacterLimit(EditText editText, int limit, TextView counter) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            
            @Override
            public void afterTextChanged(Editable editable) {
                if (counter != null) {
                    String instanceCount = String.format("%d/%d",
                            editText.getText().length(), limit);
                    
                    counter.setText(instanceCount);
                }
                
                boolean colorOverride = editable.length() > limit;
                
                // Without a counter the text is cut to the limit
                if (colorOverride && counter == null) {
                    // Pasting 105 characters into the subject leaves the first 100 with the cursor
                    // at the end, and setText runs this watcher again on the shorter text.
                    editText.setText(editable.subSequence(0, limit));
                    editText.setSelection(limit);
                }
                
                int colorResource = colorOverride ? R.color.apache_red : R.color.black;
                int color = getResources().getColor(colorResource);
                
                editText.setTextColor(color);
                
                if (counter != null) {
                    counter.setTextColor(color);
                }

                // Triggers onPrepareOptionsMenu so the send icon is recomputed.
                invalidateOptionsMenu();
            }
        });
    }
}
