/*
 * Shows one of a user's documents, driven by DocumentDetailPresenter. onCreate reads the intent
 * and builds the presenter in add mode when no saved copy came along, and the presenter then fills
 * the screen through the DocumentDetailView methods below. Edits made in the dialogs and on the
 * two DocumentImageView sides go to the presenter's setters, and saving runs through
 * DocumentSaveDialog to presenter.submitDocument. Photo uploads are sent from here with the user
 * service, and their result goes back to presenter.onImageUploaded. Editing controls are wired
 * only when is_current_user is true, so for anyone else the screen is read-only.
 */
package com.lorrimex.thetribetalentmanagement.profile.document.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;
import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.ui.widget.FullScreenImageActivity;
import com.squareup.picasso.Picasso;

import app.model.Document;
import app.model.DocumentLevel;
import app.model.Employee;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Adds or edits one of the user's documents: its name and type (custom documents), levels,
 * expiration date and the photos of its front and back. Started from the profile's document list
 * with "document_details" (a Bundle holding "possible_document" and "current_document"),
 * "is_current_user" and "user"; without "document_details" a new custom document is added.
 */
public class DocumentDetailActivity extends BaseActionbarActivity implements DocumentDetailView,
        DocumentImageView.DocumentImageListener, DocumentSaveDialog.DocumentSaveListener,
        DocumentTypeDialog.DocumentTypeListener, ExpirationDatePickerDialog.ExpirationDateListener {

    /**
     * Set only at the end of onCreate, which is why canShowExpiration checks it for null.
     */
    private DocumentDetailPresenter presenter;
    /**
     * The template document from "possible_document"; it is null when no details bundle was
     * passed.
     */
    private Document possibleDocument;
    /**
     * The user's saved copy from "current_document". Null means the document is being added, which
     * also hides delete and tells the save dialog the document is not verified.
     */
    private Document currentDocument;
    /**
     * Gates every editing control: the photo edit buttons, the name field, the date and type
     * pickers, the menu items and the level checkboxes.
     */
    private boolean isCurrentUser;

    private TextView possibleDocumentName;
    private LinearLayout customDetails;
    private EditText customDocumentName;
    private TextView documentType;
    private ImageView verifiedBadge;
    private TextView required;
    private TextView expiration;
    private TextView expirationStatus;
    private LinearLayout levels;
    private TextView verification;
    private TextView verificationStatus;
    private DocumentImageView frontImage;
    private DocumentImageView backImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_detail);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        possibleDocumentName = findViewById(R.id.tv_possible_document_name);
        customDetails = findViewById(R.id.custom_document_details);
        customDocumentName = findViewById(R.id.et_custom_document_name);
        documentType = findViewById(R.id.tv_document_type);
        verifiedBadge = findViewById(R.id.iv_verified_badge);
        required = findViewById(R.id.tv_document_required);
        expiration = findViewById(R.id.tv_expiration_date);
        expirationStatus = findViewById(R.id.tv_expiration_status);
        levels = findViewById(R.id.document_levels);
        verification = findViewById(R.id.tv_verification_mechanism);
        verificationStatus = findViewById(R.id.tv_verification_status);
        frontImage = findViewById(R.id.front_document_image);
        backImage = findViewById(R.id.back_document_image);

        Intent intent = getIntent();
        // Both documents stay null when the bundle is missing, and the presenter then treats the
        // screen as adding a new document.
        Bundle details = intent.getBundleExtra("document_details");
        if (details != null) {
            possibleDocument = (Document) details.getSerializable("possible_document");
            currentDocument = (Document) details.getSerializable("current_document");
        }
        isCurrentUser = intent.getBooleanExtra("is_current_user", false);
        Employee user = (Employee) intent.getSerializableExtra("user");

        // Both image sides call back into this activity, which tells them apart by the isFrontSide
        // flag each callback carries.
        frontImage.setActivityContext(this);
        frontImage.setListener(this);
        frontImage.getTvTitle().setText(R.string.front);
        backImage.setActivityContext(this);
        backImage.setListener(this);
        backImage.getTvTitle().setText(R.string.back);
        // Only the user's own documents can be changed.
        if (!isCurrentUser) {
            frontImage.getEditDocument().setVisibility(View.GONE);
            backImage.getEditDocument().setVisibility(View.GONE);
            customDocumentName.setEnabled(false);
        } else {
            // The date and type pickers are wired only for the owner, so for others these fields
            // stay plain text.
            expiration.setOnClickListener(v -> showDatePicker());
            documentType.setOnClickListener(v -> DocumentTypeDialog
                    .newInstance(documentType.getText().toString())
                    .show(getSupportFragmentManager(), "document_type"));
        }

        // A document the user has no copy of yet is being added.
        presenter = new DocumentDetailPresenter(currentDocument == null, possibleDocument, currentDocument,
                this, user, getUserService());
        // The expiration check runs once the view is filled, and runs again whenever a date is set
        // in onDateSet.
        presenter.populateView();
        presenter.checkExpiration();
    }

    /**
     * Opens the picker at the presenter's stored date and takes today's value for any part the
     * presenter reports as -1. For example, with only the year unset, the stored month and day are
     * used with the current year.
     */
    private void showDatePicker() {
        Calendar today = Calendar.getInstance();
        int month = presenter.getExpirationMonth() == -1 ? today.get(Calendar.MONTH) : presenter.getExpirationMonth();
        int day = presenter.getExpirationDay() == -1 ? today.get(Calendar.DAY_OF_MONTH) : presenter.getExpirationDay();
        int year = presenter.getExpirationYear() == -1 ? today.get(Calendar.YEAR) : presenter.getExpirationYear();
        ExpirationDatePickerDialog.newInstance(month, day, year).show(getSupportFragmentManager(), "expiration");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Non-owners get no items inflated, so they have no save or delete action.
        if (isCurrentUser) {
            getMenuInflater().inflate(R.menu.menu_document_detail, menu);
            // Only a saved copy can be deleted.
            menu.findItem(R.id.action_delete_document).setVisible(currentDocument != null);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        // Save checks the custom name first, when the custom fields are showing, and then asks for
        // confirmation; the submit itself happens in onSaveClicked.
        if (id == R.id.action_save_document) {
            if (customDetails.getVisibility() == View.VISIBLE) {
                String name = customDocumentName.getText().toString().trim();
                // A blank or whitespace-only name stops the save with an error on the field, and
                // no dialog opens.
                if (TextUtils.isEmpty(name)) {
                    customDocumentName.setError(getString(R.string.validation_error_required));
                    return true;
                }
                presenter.setName(name);
            }
            // The dialog is told whether the saved copy is verified; a new document counts as not
            // verified.
            boolean verified = currentDocument != null && currentDocument.isVerified();
            DocumentSaveDialog.newInstance(verified).show(getSupportFragmentManager(), "save");
            return true;
        }
        if (id == R.id.action_delete_document) {
            // Deletion goes straight to the presenter, with no confirmation on this screen.
            presenter.deleteDocument();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the side that started a pick has a pick pending; the other ignores the result.
        frontImage.onActivityResult(requestCode, resultCode, data);
        backImage.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both sides receive every permission result, just as they both receive activity results.
        frontImage.onRequestPermissionsResult(requestCode, grantResults);
        backImage.onRequestPermissionsResult(requestCode, grantResults);
    }

    // DocumentSaveDialog.DocumentSaveListener

    @Override
    public void onSaveClicked() {
        presenter.submitDocument();
    }

    // DocumentTypeDialog.DocumentTypeListener

    @Override
    public void onTypeSelected(String type) {
        // A null type from the dialog changes nothing.
        if (type == null) return;
        String[] types = getResources().getStringArray(R.array.document_types);
        // The first type is category 0 and the second category 2, as in the document list.
        for (int i = 0; i < types.length; i++) {
            // The dialog's string is matched to the array without regard to case, so a string not
            // in it leaves both the category and the text unchanged.
            if (types[i].equalsIgnoreCase(type)) {
                presenter.setCategory(i == 0 ? 0 : 2);
                documentType.setText(types[i]);
            }
        }
    }

    // ExpirationDatePickerDialog.ExpirationDateListener

    @Override
    public void onDateSet(int month, int day, int year) {
        // Each new date is stored and then rechecked, so the expiration text and status follow it
        // at once.
        presenter.setExpirationDate(month, day, year);
        presenter.checkExpiration();
    }

    @Override
    public void onDateCleared() {
        // Clearing marks only the month as unset and keeps the stored day and year; the field then
        // goes back to the set-date prompt.
        presenter.setExpirationDate(-1, presenter.getExpirationDay(), presenter.getExpirationYear());
        clearExpiration();
    }

    // DocumentImageView.DocumentImageListener

    @Override
    public void onImageStateChanged(boolean isFrontSide, boolean isDefaultImage, boolean hasNewPhoto) {
        // The flags come from the image view: either the side is empty, or it shows a photo that
        // is new or already saved.
        DocumentImageView side = isFrontSide ? frontImage : backImage;
        if (isDefaultImage) {
            // An empty side offers the photo options, for the user's own documents.
            if (isCurrentUser) side.getEditDocument().performClick();
            return;
        }
        // A saved photo opens full screen; a photo picked but not saved yet has no URL.
        if (!hasNewPhoto && currentDocument != null) {
            String url = isFrontSide ? currentDocument.getFrontImageUrl() : currentDocument.getBackImageUrl();
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(this, FullScreenImageActivity.class);
                // The full-screen viewer receives the saved photo's URL under the "IMAGE URL" key.
                intent.putExtra("IMAGE URL", url);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onSideChanged(boolean isFrontSide) {
        // Clears both the presenter's image for that side and the picture on screen, so the two
        // stay in step.
        presenter.clearImage(isFrontSide);
        (isFrontSide ? frontImage : backImage).resetImage();
    }

    @Override
    public void onImageSelected(boolean isFrontSide, String path) {
        // Only the local path is stored here; sending the file is a separate step in uploadImage.
        presenter.setImagePath(isFrontSide, path);
    }

    // DocumentDetailView

    @Override
    public void showVerifiedBadge() {
        verifiedBadge.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideVerifiedBadge() {
        verifiedBadge.setVisibility(View.GONE);
    }

    @Override
    public void showExpirationVerified(boolean show) {
        expirationStatus.setVisibility(show ? View.VISIBLE : View.GONE);
        // The text is set even when the status is hidden, so showing it later needs only a
        // visibility change.
        expirationStatus.setText(R.string.document_expiration_verified);
    }

    @Override
    public void showExpiringSoon(String date) {
        expiration.setText(getString(R.string.document_expiring_date, date));
    }

    @Override
    public void showExpiringToday(String date) {
        expiration.setText(getString(R.string.document_expired_date, date));
    }

    @Override
    public void showExpirationDate(String date) {
        expiration.setText(date);
    }

    @Override
    public void showPossibleDocumentName(String name) {
        possibleDocumentName.setVisibility(View.VISIBLE);
        possibleDocumentName.setText(name);
    }

    @Override
    public void showImage(boolean front, Document document) {
        String url = front ? document.getFrontImageUrl() : document.getBackImageUrl();
        // A side with no URL is left as it was, and nothing is loaded.
        if (TextUtils.isEmpty(url)) return;
        DocumentImageView side = front ? frontImage : backImage;
        side.getIvDocumentImage().setTag(0);
        // The camera placeholder shows while Picasso loads the photo.
        Picasso.get().load(url).placeholder(R.drawable.icn_camera_add_photo).into(side.getIvDocumentImage());
    }

    @Override
    public void showAddTitle() {
        setTitle(R.string.add_document);
    }

    @Override
    public void showCustomDetails() {
        // Used for documents that are not from the template list: the template name is hidden and
        // the name and type fields are shown. The type defaults to the first entry, which is
        // category 0, but only while it is still empty.
        possibleDocumentName.setVisibility(View.GONE);
        customDetails.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(documentType.getText())) {
            documentType.setText(getResources().getStringArray(R.array.document_types)[0]);
        }
    }

    @Override
    public void showCustomDocument(String name, int category) {
        showCustomDetails();
        customDocumentName.setText(name);
        String[] types = getResources().getStringArray(R.array.document_types);
        // Category 2 maps to the second type and any other value maps to the first, the reverse of
        // the mapping in onTypeSelected.
        documentType.setText(category == 2 ? types[1] : types[0]);
    }

    @Override
    public void showEditTitle() {
        setTitle(R.string.edit_document);
    }

    @Override
    public void clearExpiration() {
        expiration.setText(R.string.set_date);
        expirationStatus.setVisibility(View.GONE);
    }

    @Override
    public void setLevel(DocumentLevel level, boolean isChecked, boolean enabled) {
        // Each call adds one checkbox, in call order, and every toggle goes straight to the
        // presenter. A box is editable only when the presenter allows it and the user owns the
        // document.
        CheckBox checkBox = new CheckBox(this);
        checkBox.setText(level.getName());
        checkBox.setChecked(isChecked);
        checkBox.setEnabled(enabled && isCurrentUser);
        checkBox.setOnCheckedChangeListener((button, checked) -> presenter.setLevelChecked(level, checked));
        levels.addView(checkBox);
    }

    @Override
    public void uploadImage(String path) {
        // Sends the file at the given path as a multipart "file" part on an io thread. On success,
        // the returned file info goes to presenter.onImageUploaded on the main thread; on failure,
        // the progress is hidden and a snackbar is shown.
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        getUserService().uploadFile(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fileInfo -> presenter.onImageUploaded(fileInfo), error -> {
                    // The saving progress is dismissed here because no presenter callback follows
                    // a failed upload.
                    hideLoading();
                    Snackbar.make(levels, R.string.unable_to_upload_image, Snackbar.LENGTH_LONG).show();
                });
    }

    @Override
    public void showLoading() {
        showProgress(getString(R.string.saving), false);
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void showError() {
        Snackbar.make(levels, R.string.internet_error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showRequired() {
        required.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRequired() {
        required.setVisibility(View.GONE);
    }

    @Override
    public void finishAfterDelete() {
        finish();
    }

    @Override
    public void showCustomVerification() {
        verification.setText(R.string.document_custom_verification);
    }

    @Override
    public void showPictureVerification() {
        verification.setText(R.string.document_picture_verification);
    }

    @Override
    public void showNotVerified() {
        verificationStatus.setText(R.string.document_not_verified);
    }

    @Override
    public void showVerification(String verifier, String date) {
        verificationStatus.setText(getString(R.string.document_verified_by, verifier, date));
    }

    @Override
    public void showOtherVerification() {
        verification.setText(R.string.document_other_verification);
    }

    @Override
    public boolean canShowExpiration() {
        // A custom document is checked once the user has picked a date for it.
        return presenter != null && presenter.getExpirationYear() != -1;
    }
}
