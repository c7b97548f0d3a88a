/*
 * Shows one side of a document as a tappable image with a title and an edit icon, and replaces
 * that image with a photo from the library or the camera. The edit icon opens
 * PhotoActionBottomSheetFragment with this view as its listener. Library and camera choices set
 * pending, check runtime permissions, then build and launch a picker whose result comes back
 * through onImagesChosen. Permission and activity results reach this view only when the host calls
 * onRequestPermissionsResult and onActivityResult, and both ignore results unless pending is set.
 * setActivityContext and setListener must be called before any tap, because the click handlers and
 * permission checks use both fields.
 */
package com.lorrimex.thetribetalentmanagement.profile.document.detail;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.utilities.BitmapUtils;

import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.kbeanie.multipicker.core.ImagePickerImpl;

import timber.log.Timber;
import pub.devrel.easypermissions.AppSettingsDialog;

import java.util.List;

public class DocumentImageView extends LinearLayout implements PhotoActionBottomSheetFragment.PhotoActionListener, ImagePickerCallback {

    private ImageView ivDocumentImage;
    private ImageView editDocument;
    private TextView documentName;
    private ProgressBar progressBar;
    /**
     * Must be the hosting BaseActionbarActivity: it is cast to that type for the fragment manager,
     * and to Activity for permission requests and pickers.
     */
    private Context activityContext;
    /**
     * Rebuilt for each pick by startImagePicker; onActivityResult submits the returned intent to
     * whichever picker was built last.
     */
    private ImagePickerImpl imagePicker;
    private DocumentImageListener listener;
    private Handler handler;
    /**
     * Set when a library or camera pick starts. Cleared on cancel, permission denial, launch
     * failure, a non-OK result or a delivered image. Results that arrive while it is false are
     * dropped.
     */
    private boolean pending = false;
    /**
     * Remembers across the storage permission request that the camera was asked for, so a storage
     * grant goes on to the camera check instead of the library picker.
     */
    private boolean needsCameraPermission = false;
    /**
     * Becomes true after the first delivered image and is not reset in this view, not even by
     * resetImage; it is passed to onImageStateChanged.
     */
    private boolean hasNewPhoto = false;

    public DocumentImageView(Context context) {
        this(context, null);
    }

    public DocumentImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DocumentImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);

        LayoutInflater.from(getContext()).inflate(R.layout.layout_document_image_view, this);

        documentName = findViewById(R.id.tv_document_name);
        progressBar = findViewById(R.id.image_picker_progress);
        ivDocumentImage = findViewById(R.id.iv_document_image);
        editDocument = findViewById(R.id.edit_document);


        ivDocumentImage.setImageResource(R.drawable.icn_camera_add_photo);
        // The placeholder's drawable id is also stored as the tag, and a chosen photo replaces it
        // with 0, so the tag tells the placeholder from a photo.
        ivDocumentImage.setTag(R.drawable.icn_camera_add_photo);
        editDocument.setOnClickListener(editClickListener);
        ivDocumentImage.setOnClickListener(imageClickListener);

        // Handler() binds to the looper of the constructing thread, and onImagesChosen posts its
        // work back to that looper.
        handler = new Handler();
    }

    private OnClickListener editClickListener = view -> {
        if (view.getId() == R.id.edit_document) {
            Bundle bundle = new Bundle();
            // While the placeholder is showing there is nothing to delete, so new_photo=true makes
            // the sheet hide its delete option.
            if (hasDefaultImage()) {
                bundle.putBoolean("new_photo", true);
            } else {
                bundle.putBoolean("new_photo", false);
            }
            PhotoActionBottomSheetFragment pasf = PhotoActionBottomSheetFragment.newInstance(bundle);
            pasf.setActionListener(DocumentImageView.this);
            pasf.show(((BaseActionbarActivity) activityContext).getSupportFragmentManager(), "options");
        }

    };

    /**
     * Reports the side, whether the placeholder is showing and whether a photo was picked; the
     * listener decides what a tap on the image does.
     */
    private OnClickListener imageClickListener = view -> listener.onImageStateChanged(isFrontSide(), hasDefaultImage(), hasNewPhoto);

    private boolean isFrontSide() {
        // The side comes from the title: a title equal to the front string, ignoring case, counts
        // as front, and any other title counts as the back.
        return documentName.getText().toString().equalsIgnoreCase(activityContext.getString(R.string.front));
    }


    private boolean hasDefaultImage() {
        // Loads the placeholder again and compares ConstantState identity. Drawables from the same
        // resource share one state, while a bitmap set by onImagesChosen has its own, so this
        // returns false after a pick.
        return activityContext.getResources().getDrawable(R.drawable.icn_camera_add_photo).getConstantState() ==
                ivDocumentImage.getDrawable().getConstantState();
    }

    public ImageView getEditDocument() {
        return editDocument;
    }

    public ImageView getIvDocumentImage() {
        return ivDocumentImage;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public TextView getTvTitle() {
        return documentName;
    }

    @Override
    public void onPhotoLibraryChosen() {
        // Set before the permission check so that a grant arriving later in
        // onRequestPermissionsResult still continues the pick.
        pending = true;
        if (checkStoragePermission(false)) {
            startImagePicker((Activity) activityContext, 3111);
            launchImagePicker();
        } else {
            // Without storage access this requests it under code 10003, and
            // onRequestPermissionsResult launches the library picker on grant.
            checkStoragePermission(true);
        }
    }

    @Override
    public void onDeletePhotoChosen() {
        // Deletion is left to the listener; this view only reports which side was targeted.
        listener.onSideChanged(isFrontSide());
    }

    @Override
    public void onTakePhotoChosen() {
        pending = true;
        // There are three cases. If both permissions are granted, the camera picker launches. If
        // storage is missing, storage is requested first and the camera is flagged for later. If
        // only the camera is missing, it is requested under code 10001.
        if (checkStoragePermission(false) && checkCameraPermission(false)) {
            startImagePicker((Activity) activityContext, 4222);
            launchImagePicker();
        } else if (!checkStoragePermission(false)) {
            needsCameraPermission = true;
            checkStoragePermission(true);
        } else {
            checkCameraPermission(true);
        }
    }

    @Override
    public void onCancel() {
        pending = false;
    }

    public void setActivityContext(Context activityContext) {
        this.activityContext = activityContext;
    }

    public void setListener(DocumentImageListener listener) {
        this.listener = listener;
    }

    /**
     * Restores the placeholder drawable and tag, so hasDefaultImage becomes true again; pending
     * and hasNewPhoto are left unchanged.
     */
    public void resetImage() {
        ivDocumentImage.setImageResource(R.drawable.icn_camera_add_photo);
        ivDocumentImage.setTag(R.drawable.icn_camera_add_photo);
    }

    @Override
    public void onImagesChosen(List<ChosenImage> list) {
        // The picker callback is posted through the handler, so the image update and listener call
        // run on the handler's thread.
        handler.post(() -> {
            // Only the first chosen image is used; a null or empty list, or a result after the
            // pick ended, changes nothing.
            if (pending && list != null && list.size() > 0) {

                // Decodes a bitmap downsampled for a 100 by 100 target rather than the full-size
                // file.
                ivDocumentImage.setImageBitmap(BitmapUtils.decodeSampledBitmap(list.get(0).getOriginalPath(),
                        100, 100));
                ivDocumentImage.setTag(0);
                listener.onImageSelected(isFrontSide(), list.get(0).getOriginalPath());
                pending = false;
                hasNewPhoto = true;
            }
        });
    }

    @Override
    public void onError(String s) {
        // Errors are only logged, and pending stays set.
        Timber.d("%s, %s", "Photo Load Error : ", s);
    }

    public interface DocumentImageListener {
        void onImageStateChanged(boolean isFrontSide, boolean isDefaultImage, boolean hasNewPhoto);
        void onSideChanged(boolean isFrontSide);
        void onImageSelected(boolean isFrontSide, String path);
    }

    /**
     * Before API 23 (M) permissions are granted at install, so this returns true. With request
     * set, a missing grant also sends a request under code 10001.
     */
    private boolean checkCameraPermission(boolean request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(activityContext, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            if (request) {
                ActivityCompat.requestPermissions((Activity) activityContext, new String[]{Manifest.permission.CAMERA}, 10001);
            }
            return false;
        }
        return true;
    }

    private boolean checkStoragePermission(boolean request) {
        // Same rule as the camera check, with request code 10003 marking storage results.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (ContextCompat.checkSelfPermission(activityContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            if (request) {
                ActivityCompat.requestPermissions((Activity) activityContext,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        10003);
            }
            return false;
        }
        return true;
    }

    // 3111 picks from the photo library, 4222 takes a photo with the camera
    private void startImagePicker(Activity activity, int requestCode) {
        if (3111 == requestCode) {
            imagePicker = new ImagePicker(activity);
        } else {
            imagePicker = new CameraImagePicker(activity);
        }
        // Chosen images come back to this view through onImagesChosen.
        imagePicker.setImagePickerCallback(this);
    }

    private void launchImagePicker() {
        try {
            if (imagePicker instanceof ImagePicker) {
                ((ImagePicker) imagePicker).pickImage();
            } else if (imagePicker instanceof CameraImagePicker) {
                ((CameraImagePicker) imagePicker).pickImage();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A launch failure clears pending, so a later result for this pick is ignored.
            pending = false;
        }

    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (pending) {
            // Codes 3111 and 4222 match those given to startImagePicker; any other code or a
            // non-OK result ends the pick.
            if (resultCode == Activity.RESULT_OK &&
                    (requestCode == 3111 || requestCode == 4222)) {
                // With no picker built, this returns and leaves pending set.
                if (imagePicker == null) {
                    return;
                }
                imagePicker.submit(intent);
            } else {
                pending = false;
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull int[] grantResults) {
        if (pending) {
            // Code 10001 is the camera request: a grant launches the camera picker, while a denial
            // opens the app settings dialog and ends the pick.
            if (requestCode == 10001) {
                needsCameraPermission = false;
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startImagePicker((Activity) activityContext, 4222);
                    launchImagePicker();
                } else {
                    new AppSettingsDialog.Builder((Activity) activityContext).build().show();
                    pending = false;
                }
            } else if (requestCode == 10003) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // After a storage grant, a flagged camera pick checks the camera too. If the
                    // camera is already granted, the camera picker launches; otherwise the camera
                    // request is sent and the 10001 branch finishes the flow.
                    if (needsCameraPermission) {
                        if (checkCameraPermission(true)) {
                            needsCameraPermission = false;
                            startImagePicker((Activity) activityContext, 4222);
                            launchImagePicker();
                        }
                    } else {
                        startImagePicker((Activity) activityContext, 3111);
                        launchImagePicker();
                    }
                } else {
                    // A storage denial ends either kind of pick and points the user to the app
                    // settings.
                    needsCameraPermission = false;
                    new AppSettingsDialog.Builder((Activity) activityContext).build().show();
                    pending = false;
                }
            }
        }
    }


}
