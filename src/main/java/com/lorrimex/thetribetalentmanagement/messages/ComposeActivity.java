/*
 * Lets the user write a message with a subject, body, attachments and a confirmation flag, and
 * sends it through the user service. Recipients come from one of two places. One is a token input
 * backed by RecipientsAdapter, which reads this activity's recipient list through getRecipients.
 * The other is a single preset MessageCompose carried by the launching intent under
 * "message_intent". Text edits, token changes, body focus and carousel state all call
 * invalidateOptionsMenu, and onPrepareOptionsMenu then recomputes the send and attachment icons
 * from canSend and body focus. Attachments go from a bottom sheet through a permission check, an
 * image picker started for a result, onActivityResult and onImagesChosen into the carousel; a
 * successful send closes the screen with a refresh result.
 */
package com.lorrimex.thetribetalentmanagement.messages;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;
import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.models.FilterOption;
import com.lorrimex.thetribetalentmanagement.profile.document.detail.PhotoActionBottomSheetFragment;
import com.lorrimex.thetribetalentmanagement.ui.widget.BaseDialog;
import com.lorrimex.thetribetalentmanagement.ui.widget.ConfirmationDialog;
import com.lorrimex.thetribetalentmanagement.ui.widget.RecipientsView;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.google.android.material.snackbar.Snackbar;

import app.model.Employee;
import app.model.MessageCompose;
import app.model.Worker;
import app.model.request.Message2;
import app.site.crewdata.StatusResponse;
import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.kbeanie.multipicker.core.ImagePickerImpl;
import com.tokenautocomplete.TokenCompleteTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for composing a message, either to recipients picked by the user or
 * to a single recipient handed in through the "message_intent" bundle.
 */
public class ComposeActivity extends BaseActionbarActivity
        implements TokenCompleteTextView.TokenListener<Worker>,
        BaseDialog.OnDialogButtonListener,
        RecipientsAdapter.RecipientProvider, PhotoActionBottomSheetFragment.PhotoActionListener,
        ImagePickerCallback, AttachmentCarouselView.StateChangeListener, AttachmentCarouselView.ItemClickListener {

    /**
     * Action name reported to AnalyticsTracker each time a send is started from the menu.
     */
    public static String messageTag = ".message";
    @BindView(R.id.compose_layout)
    View composeLayout;
    @BindView(R.id.compose_recipients)
    RecipientsView mRecipientsInput;
    @BindView(R.id.recipients_tv)
    TextView recipientsTextView;
    @BindView(R.id.compose_recipients_progress)
    ProgressBar mRecipientsProgress;
    @BindView(R.id.compose_recipients_done)
    ImageView mCheckmark;
    @BindView(R.id.line_seperator)
    View mLineSeperator;
    @BindView(R.id.compose_subject)
    EditText mSubjectInput;
    @BindView(R.id.compose_body)
    EditText mBodyInput;
    @BindView(R.id.attachment_carousel)
    AttachmentCarouselView mAttachmentCarousel;
    @BindView(R.id.compose_confirmation)
    CheckBox mConfirmationCheckbox;
    /**
     * Preset recipient read from the launching intent. Null means the user picks recipients, and
     * this choice switches validation, the visible views and how the message is built.
     */
    private MessageCompose thread;
    /**
     * Recipients chosen through the token input, kept in step by onTokenAdded and onTokenRemoved.
     * It is created in onCreate, so it is non-null from then on, and RecipientsAdapter reads it
     * via getRecipients.
     */
    private ArrayList<Worker> recipients;
    /**
     * Display name of the preset recipient, also written into the Worker built for it in
     * sendMessage.
     */
    private String recipientName;
    RecipientsAdapter recipientsAdapter;
    /**
     * Picker from the latest camera or gallery launch. onActivityResult hands the returned data to
     * it, so a result that arrives while it is null is dropped.
     */
    private ImagePickerImpl attachmentPicker;
    /**
     * Carousel index of the attachment the user tapped, or -1 when there is none; set by
     * onItemClick and consumed by onDeletePhotoChosen.
     */
    private int pendingAttachmentPosition = -1;
    /**
     * Signed-in user taken from the session manager; its user name goes into every message as the
     * session value.
     */
    private Employee user;
    /**
     * Blocking dialog shown while a send is in flight; dismissed by either send callback or by
     * onStop.
     */
    private ProgressDialog progressDialog;

    /**
     * Hides the progress dialog and tells the user that the message was not sent.
     */
    private void onSendFailed(Throwable tr) {
        // Hide the progress dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Report the failure.
        Snackbar.make(mSubjectInput, getString(R.string.message_not_sent), Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Returns TRUE when the user is able to send a message: subject and body are
     * filled in, the attachment carousel does not block sending and, without a
     * preset recipient, at least one recipient is chosen.
     */
    private boolean canSend() {
        // With a preset recipient the recipient count is not checked. Subject and body are
        // trimmed, so text of only spaces keeps the send icon inactive and the send tap ignored.
        if (thread != null) {
            return !(TextUtils.isEmpty(mSubjectInput.getText().toString().trim())
                    || TextUtils.isEmpty(mBodyInput.getText().toString().trim())
                    || mAttachmentCarousel.hasPendingUploads());

        } else {
            return !(recipients.size() == 0
                    || TextUtils.isEmpty(mSubjectInput.getText().toString().trim())
                    || TextUtils.isEmpty(mBodyInput.getText().toString().trim())
                    || mAttachmentCarousel.hasPendingUploads());

        }
    }

    /**
     * Asks the user to confirm leaving if recipients, a subject or a body were
     * entered; otherwise the screen is closed right away.
     */
    private void confirmExit() {
        // Unlike canSend, the text is not trimmed here, so a subject of only spaces still asks for
        // confirmation. In preset-recipient mode recipients stays empty, so only the two text
        // fields count.
        if (recipients.size() > 0 || !TextUtils.isEmpty(mSubjectInput.getText()) ||
                !TextUtils.isEmpty(mBodyInput.getText())) {
            // Tag 6 identifies this dialog; it comes back through onNegativeClick, which closes
            // the screen.
            ConfirmationDialog.newInstanceWithButtons(getString(R.string.confirm_title),
                    getString(R.string.confirm_exit),
                    true,
                    getString(R.string.yes),
                    getString(android.R.string.cancel),
                    6).
                    show(getSupportFragmentManager(), "Back");
        } else {
            finish();
        }
    }

    @Override
    public List<Worker> getRecipients() {
        // The live list is returned, so the adapter sees tokens as they are added and removed.
        return recipients;
    }

    @Override
    public void onNegativeClick(int tag) {
        // Only the exit dialog opened by confirmExit carries tag 6; other tags are ignored.
        if (tag == 6) {
            finish();
        }
    }

    @Override
    public void onStateChanged(boolean uploadComplete) {
        // The flag is not needed: onPrepareOptionsMenu asks the carousel for pending uploads
        // itself, so a rebuild is enough.
        invalidateOptionsMenu();
    }

    @Override
    public void onPhotoLibraryChosen() {
        // The first call only checks. When the permission is missing, the second call requests it,
        // and the gallery opens later from onRequestPermissionsResult under request code 10003.
        if (ensurePermission(false, Manifest.permission
                .WRITE_EXTERNAL_STORAGE, 10003)) {
            launchGallery();
        } else {
            // request permission
            ensurePermission(true, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE, 10003);
        }
    }

    @Override
    public void onDeletePhotoChosen() {
        // Guards against a delete with no tapped item, where the position is still -1.
        if (pendingAttachmentPosition >= 0) {
            mAttachmentCarousel.removeAttachment(pendingAttachmentPosition);
        }
        // Reset so a later delete cannot remove a stale index.
        resetPendingAttachmentPosition();
    }

    @Override
    public void onTakePhotoChosen() {
        // Same check-then-request pattern as the gallery; a grant for request code 10001 launches
        // the camera from onRequestPermissionsResult.
        if (ensurePermission(false, Manifest.permission
                .CAMERA, 10001)) {
            launchCamera();
        } else {
            // Request
            ensurePermission(true, Manifest.permission.CAMERA, 10001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled or failed results are ignored, so backing out of the camera or gallery adds
        // nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only results with these two request codes go to the picker. The picker then reports
        // through onImagesChosen or onError.
        if (requestCode == 3111 || requestCode == 4222) {
            if (attachmentPicker == null) {
                return;
            }
            attachmentPicker.submit(data);
        }
    }

    @Override
    public void onBackPressed() {
        // System back and the toolbar up button both go through confirmExit.
        confirmExit();
    }


    @Override
    public void onCancel() {
        // Dismissing a bottom sheet without a choice forgets the tapped attachment.
        resetPendingAttachmentPosition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compose);
        // Binding must come before any view field is used; until then all bound fields are null.
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        } else {
            // Startup fails with this exception when the theme provides no action bar.
            throw new RuntimeException("ActionBar can't be null for ComposeActivity");
        }
        recipients = new ArrayList<Worker>();
        setUserData(ApacheApp.getSessionManager().getUser());
        // The subject is capped at 200 characters and the body at 600; longer input is cut by the
        // watcher.
        limitTextLength(mSubjectInput, 200);
        limitTextLength(mBodyInput, 600);
        refreshMenuOnBodyFocus(mBodyInput);
        mAttachmentCarousel.setStateChangeListener(this);
        mAttachmentCarousel.setClickListener(this);
        // The intent may carry a bundle whose "compose" entry is the preset recipient. If either
        // the bundle or that entry is missing, the user chooses recipients.
        Bundle bundle = this.getIntent().getBundleExtra("message_intent");
        if (bundle != null) {
            thread = (MessageCompose) bundle.getSerializable("compose");
        }
        // Recipient-picker mode: the plain name label and its separator are hidden and the token
        // input is shown.
        if (thread == null) {
            recipientsTextView.setVisibility(View.GONE);
            mLineSeperator.setVisibility(View.GONE);
            mRecipientsInput.setVisibility(View.VISIBLE);
            recipientsAdapter = new RecipientsAdapter(
                    this,
                    android.R.layout.simple_list_item_1,
                    this
            );
            mRecipientsInput.setAdapter(recipientsAdapter);
            mRecipientsInput.setTokenListener(this);
            mRecipientsInput.setTokenizerEnabled(false);
            mRecipientsInput.setProgressView(mRecipientsProgress);
            mRecipientsInput.setDoneView(mCheckmark);
            mRecipientsInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // Leaving the recipient input hides the checkmark; onDone moves focus away, so
                    // tapping the checkmark also hides it.
                    if (!hasFocus) {
                        mCheckmark.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            // Preset mode: the token input is hidden and only the fixed recipient name is shown.
            mRecipientsInput.setVisibility(View.GONE);
            mLineSeperator.setVisibility(View.VISIBLE);
            recipientsTextView.setVisibility(View.VISIBLE);
            recipientName = thread.getName();
            // An empty name shows a fixed placeholder instead of a blank label.
            if (!recipientName.isEmpty()) {
                recipientsTextView.setText(recipientName);
            } else {
                recipientsTextView.setText("No Name Data");
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_compose, menu);
        return true;
    }

    @OnClick(R.id.compose_recipients_done)
    public void onDone() {
        // Moves focus to the view found below the recipient input, which triggers the focus
        // listener set in onCreate.
        mRecipientsInput.focusSearch(View.FOCUS_DOWN).requestFocus();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the send and attachment branches return true here. The up button calls confirmExit
        // and then still falls through to the superclass.
        if (id == android.R.id.home) {
            //hit the back button at top menu
            confirmExit();
        } else if (item.getItemId() == R.id.send) {
            // A tap while canSend fails does nothing; the inactive icon is the only feedback.
            if (canSend()) {
                AnalyticsTracker.instance.trackAction(messageTag);
                sendMessage();
            }
            return true;
        } else if (item.getItemId() == R.id.attachment) {
            // Attachments are offered only while the body has focus, matching the dimmed icon
            // otherwise.
            if (mBodyInput.isFocused()) {
                attachFile();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Send Menu
        MenuItem item = menu.findItem(R.id.send);
        if (item != null) {
            // The same canSend rule that gates sending picks the active or inactive icon.
            if (canSend()) {
                item.setIcon(ContextCompat.getDrawable(this, R.drawable.icn_send_active));
            } else {
                item.setIcon(ContextCompat.getDrawable(this, R.drawable.icn_send_inactive));
            }
        }
        // Attachment Menu
        MenuItem attachmentItem = menu.findItem(R.id.attachment);
        if (attachmentItem != null) {
            // Alpha 255 is fully opaque and 127 is about half, so the icon looks dimmed whenever
            // the body is not focused.
            Drawable icon = ContextCompat.getDrawable(this, R.drawable.icn_attachment_gray);
            if (mBodyInput.isFocused()) {
                icon.setAlpha(255);
            } else {
                icon.setAlpha(127);
            }
            attachmentItem.setIcon(icon);
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 10001: {
                // An empty result array, as when the request is interrupted, changes nothing.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        launchCamera();
                    } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        // The snackbar appears only when the system would no longer show a
                        // rationale, such as after the user chose not to be asked again; otherwise
                        // a denial is silent.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                            // we do not show rational
                            Snackbar.make(composeLayout, R.string.camera_permission_missing, Snackbar
                                    .LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            }
            // Same handling for the storage permission that the gallery needs.
            case 10003: {
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        launchGallery();
                    } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission
                                .WRITE_EXTERNAL_STORAGE)) {
                            // we do not show rational
                            Snackbar.make(composeLayout, R.string.read_write_permission_missing,
                                    Snackbar.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes a still-showing send dialog when the screen stops, so it does not stay up over a
        // screen that is no longer visible.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void setUserData(Employee user) {
        this.user = user;

    }

    private void sendMessage() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE);
        // The keyboard is hidden before validation so that error hints and the progress dialog are
        // not covered.
        inputManager.hideSoftInputFromWindow(mSubjectInput.getWindowToken(), 0);
        // Checks run in the order recipients, subject, body. The first empty field gets the error
        // and the send stops. Unlike canSend, the text is not trimmed here.
        if (thread == null && recipients.size() == 0) {
            mRecipientsInput.setError(getString(R.string.error_empty_recipients));
            return;
        }
        if (TextUtils.isEmpty(mSubjectInput.getText().toString())) {
            mSubjectInput.setError(getString(R.string.error_empty_subject));
            return;
        }
        if (TextUtils.isEmpty(mBodyInput.getText().toString())) {
            mBodyInput.setError(getString(R.string.error_empty_subject));
            inputManager.hideSoftInputFromWindow(mBodyInput.getWindowToken(), 0);
            return;
        } else {
            // The blocking dialog stays until onSendSuccess or onSendFailed dismisses it.
            progressDialog = ProgressDialog.show(this, "", getString(R.string
                    .progress_sending));
            String session = user.getUserName();
            Message2 message;
            if (thread != null) {
                // In preset mode the single recipient is rebuilt from the MessageCompose id and
                // type plus the stored name.
                Worker recipient = new Worker();
                recipient.setId(thread.getId());
                recipient.setName(recipientName);
                recipient.setType(thread.getType());
                message = new Message2(
                        session,
                        mSubjectInput.getText().toString(),
                        mBodyInput.getText().toString(),
                        mConfirmationCheckbox.isChecked(),
                        recipient,
                        mAttachmentCarousel.getAttachmentPaths()
                );
            } else {
                // A separate list is filled from recipients, so later token edits do not change
                // the list handed to Message2.
                ArrayList<Worker> workerRecipients = new ArrayList<Worker>();
                for (Worker item : recipients) {
                    workerRecipients.add(item);
                }
                message = new Message2(
                        session,
                        mSubjectInput.getText().toString(),
                        mBodyInput.getText().toString(),
                        mConfirmationCheckbox.isChecked(),
                        workerRecipients,
                        mAttachmentCarousel.getAttachmentPaths()
                );
            }
            // Success closes the screen with a refresh result. Failure keeps everything entered
            // and only reports the error.
            getUserService().sendMessage(message).subscribe(statusResponse -> onSendSuccess(statusResponse),
                    throwable -> onSendFailed(throwable));
        }
    }

    private void attachFile() {
        AppUtils.hideKeyboard(this);
        showPhotoOptions();
    }

    private void showPhotoOptions() {
        Bundle args = new Bundle();
        // The same sheet class serves adding and deleting; only the flag in args differs between
        // here and showDeleteOptions.
        args.putBoolean("new_photo", true);
        PhotoActionBottomSheetFragment addPhotoBottomSheetDialog = PhotoActionBottomSheetFragment.newInstance(args);
        addPhotoBottomSheetDialog.setActionListener(this);
        addPhotoBottomSheetDialog.show(getSupportFragmentManager(), "options");
    }

    private void showDeleteOptions() {
        Bundle args = new Bundle();
        // Opened for a tapped attachment. Its delete choice returns through onDeletePhotoChosen,
        // which reads pendingAttachmentPosition.
        args.putBoolean("only_delete", true);
        PhotoActionBottomSheetFragment addPhotoBottomSheetDialog = PhotoActionBottomSheetFragment.newInstance(args);
        addPhotoBottomSheetDialog.setActionListener(this);
        addPhotoBottomSheetDialog.show(getSupportFragmentManager(), "options");
    }

    private void launchCamera() {
        // A new picker replaces any earlier one, so only the latest launch receives the next
        // result.
        attachmentPicker = new CameraImagePicker(this);
        attachmentPicker.setImagePickerCallback(this);
        // Chosen images are limited to 3072 by 3072 pixels (1024 * 3).
        attachmentPicker.ensureMaxSize(1024 * 3, 1024 * 3);
        ((CameraImagePicker) attachmentPicker).pickImage();
    }

    private void launchGallery() {
        // Same setup as launchCamera, but the picker takes an existing image from the gallery.
        attachmentPicker = new ImagePicker(this);
        attachmentPicker.setImagePickerCallback(this);
        attachmentPicker.ensureMaxSize(1024 * 3, 1024 * 3);
        ((ImagePicker) attachmentPicker).pickImage();
    }

    private void resetPendingAttachmentPosition() {
        pendingAttachmentPosition = -1;
    }

    /**
     * Hides the progress dialog and closes the screen once the message was sent.
     */
    private void onSendSuccess(StatusResponse sendMessageResponse) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Returns the refresh result to the caller.
        finishWithResult();
    }


    /**
     * Finishes with a result that asks the caller to refresh its page.
     */
    private void finishWithResult() {
        Intent result = new Intent();
        // The caller receives RESULT_OK with "refresh_page" set to true.
        result.putExtra("refresh_page", true);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Called when a recipient token is added; keeps the local recipient list in sync.
     */
    @Override
    public void onTokenAdded(Worker recipient) {
        // A token with id 0 is also passed to addRecipient on the input before it is recorded.
        if (recipient.getId() == 0) {
            mRecipientsInput.addRecipient(recipient);
        }
        // The list accepts duplicates; rebuilding the menu then lets canSend see the new count.
        recipients.add(recipient);
        invalidateOptionsMenu();
    }

    /**
     * Called when a recipient token is removed.
     */
    @Override
    public void onTokenRemoved(Worker recipient) {
        // ArrayList.remove drops only the first entry equal to the removed token.
        recipients.remove(recipient);
        invalidateOptionsMenu();
    }

    @Override
    public void onItemClick(int position) {
        // Remembers the tapped item for the delete sheet; onCancel or a delete clears it again.
        pendingAttachmentPosition = position;
        showDeleteOptions();
    }


    /**
     * Adds a listener that will show an error msg if the text goes
     * beyond given limit.
     */
    private void limitTextLength(final EditText editText, final int maxLength) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example with maxLength 200: pasting up to 205 characters keeps the first 200,
                // puts the cursor after them and warns. The setText call runs this watcher again,
                // but the length is then 200, so it stops.
                if (s.length() > maxLength) {
                    editText.setText(s.subSequence(0, maxLength));
                    editText.setSelection(maxLength);
                    // The snackbar is anchored on the subject field whichever input overflowed.
                    Snackbar snackbar = Snackbar.make(mSubjectInput,
                            String.format(getString(R.string.character_limit_warning), maxLength),
                            Snackbar.LENGTH_LONG);
                    // Position the snackbar at the top so the keyboard does not cover it
                    View view = snackbar.getView();
                    CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
                    lp.gravity = Gravity.TOP;
                    view.setLayoutParams(lp);
                    snackbar.show();
                }
                // Runs on every edit so the send icon follows the field contents.
                invalidateOptionsMenu();
            }
        });
    }

    // Refreshes the menu when the body gains or loses focus, as the attachment item depends on it.
    private void refreshMenuOnBodyFocus(final EditText body) {
        body.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only the body's focus changes the attachment icon.
                if (v == mBodyInput) {
                    invalidateOptionsMenu();
                }
            }
        });
    }

    /**
     * Checks if the user has given permission and, if {@code ask} is set, requests it.
     * Below {@link Build.VERSION_CODES#M} permission is granted with the installation
     * of the application, so true is returned.
     */
    private boolean ensurePermission(boolean ask, String permission, int request) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        int hasPermission = ContextCompat.checkSelfPermission(this, permission);
        if (hasPermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        // With ask false the call only checks. With ask true it starts a request and still returns
        // false, because the answer arrives later in onRequestPermissionsResult under the given
        // code.
        if (!ask) {
            return false;
        }

        ActivityCompat.requestPermissions(this, new String[]{permission}, request);
        return false;
    }

    @Override
    public void onImagesChosen(List<ChosenImage> list) {
        // Each chosen image becomes one FilterOption, and the whole batch goes to the carousel in
        // a single call.
        List<FilterOption> carouselAttachmentList = new ArrayList<FilterOption>();
        for (ChosenImage image : list) {
            carouselAttachmentList.add(new FilterOption(image));
        }
        mAttachmentCarousel.addAttachments(carouselAttachmentList);
    }


    @Override
    public void onError(String s) {
        // The picker's error text is not shown; the user always sees the same fixed message.
        Snackbar.make(composeLayout, R.string.could_not_select_image, Snackbar.LENGTH_LONG).show();

    }

    @Override
    public void onPositiveClick(int tag) {

    }
}
