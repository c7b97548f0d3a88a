/*
 * Shows one image that the user can replace with a camera photo or a gallery pick, uploads the new
 * image and then displays it from the returned location. A tap on the view or its choose button
 * opens a bottom sheet; the menu choice checks a runtime permission and, if it is held, goes
 * through onClick to start a picker with this view as callback. onImagesChosen shrinks the first
 * chosen image, writes it as a JPEG and uploads it as a multipart part; the upload result either
 * shows the new URL or restores the default. imageUrl, defaultImageUrl and the uploading flag are
 * the shared state, and setImageUrl switches between the empty, loading and loaded display states.
 */
package com.lorrimex.thetribetalentmanagement.ui.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import app.api.ApiRepository;
import app.site.crewdata.AzureFileInfo;
import com.kbeanie.multipicker.core.ImagePickerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

public class ImagePickerView extends LinearLayout implements DialogInterface.OnClickListener, com.kbeanie.multipicker.api.callbacks.ImagePickerCallback {
    @BindView(R.id.image_picker_progress)
    View mProgress;

    /**
     * Stored by setDefaultImageUrl and shown again when an upload fails or the picked image cannot
     * be written to disk.
     */
    String defaultImageUrl;

    private ImagePickerClickListener clickListener;

    // for displaying the currently selected image
    @BindView(R.id.image_picker_selected_image)
    ImageView selectedImage;

    // for showing the "choose image" text
    @BindView(R.id.image_picker_empty_text)
    TextView mEmptyText;

    /**
     * Must be set through setActivityContext before either permission check runs:
     * checkSelfPermission reads it, and a permission request casts it to Activity.
     */
    private Context activityContext;
    /**
     * Replaced on every onClick, so the callback always belongs to the latest pick.
     */
    private ImagePickerImpl imageSource;

    /**
     * Moves the display changes in onImagesChosen onto the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    String imageUrl;
    /**
     * True from the moment an upload is subscribed until its success or error handler runs; while
     * it is true, showPickerDialog does nothing.
     */
    boolean uploading;

    /**
     * Must be assigned before an image is chosen, because onImagesChosen subscribes to its
     * uploadFile.
     */
    ApiRepository uploader;

    /**
     * Returns true when the storage write permission is held, and always returns true below
     * Android M, where there are no runtime permissions. When the permission is missing it returns
     * false, and with askPermission set it also asks for it under request code 10003.
     */
    private boolean checkStoragePermission(boolean askPermission) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(activityContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                if (askPermission) {
                    ActivityCompat.requestPermissions((Activity) activityContext,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            10003);
                }

                return false;
            }

            return true;
        }

        return true;
    }

    private void clearImage() {
        // hide the spinner if it's currently visible
        mProgress.setVisibility(GONE);
        // An empty URL makes setImageUrl drop the bitmap, hide the image and show the empty text;
        // defaultImageUrl is kept.
        setImageUrl("");
    }

    public interface ImagePickerClickListener {
        void onPickerClick(ImagePickerView view);
    }

    /**
     * The click listener is told before the sheet is built, and the sheet needs getContext to be
     * an Activity.
     */
    private void showPickerDialog() {
        if (uploading) {
            return;
        }
        if (clickListener != null) {
            clickListener.onPickerClick(this);
        }

        com.cocosw.bottomsheet.BottomSheet.Builder builder = new com.cocosw.bottomsheet.BottomSheet.Builder((Activity) getContext());

        // The menu resource depends on whether an image URL is currently set.
        int menuLayoutId = !TextUtils.isEmpty(imageUrl) ?
                R.menu.menu_image_picker :
                R.menu.menu_image_picker_empty;

        builder.sheet(menuLayoutId);

        builder.listener((dialog, which) -> {
            switch (which) {
                case R.id.image_picker_camera:
                    // Checked first without asking; if the permission is held, onClick opens the
                    // camera picker with 4222, which onClick treats as any value other than
                    // gallery.
                    if (checkCameraPermission(false)) {
                        ImagePickerView.this.onClick(dialog, 4222);
                    } else {
                        // This second call only asks for the permission; the picker does not open
                        // on this tap, so the user has to choose the item again after granting.
                        checkCameraPermission(true);
                    }
                    return;
                case R.id.image_picker_library:
                    if (checkStoragePermission(false)) {
                        ImagePickerView.this.onClick(dialog, 3111);
                    } else {
                        checkStoragePermission(true);
                    }
                    return;
                case R.id.image_picker_delete:
                    ImagePickerView.this.clearImage();
                    return;
            }
        });

        builder.show();
    }

    /**
     * The child view fields are filled by ImagePickerView_ViewBinding, not in this constructor.
     */
    public ImagePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @OnClick({R.id.image_picker_choose_image})
    public void onChooseImageClick(View view) {
        showPickerDialog();
    }

    // this is the click listener bound to the layout
    @OnClick({R.id.image_picker_layout})
    public void onChooseImageLayoutClick(View view) {
        showPickerDialog();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * This view registers as the listener on each new source before pickImage() runs. Any earlier source
     * is replaced.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Only 3111 picks from the gallery; every other value, 4222 included, opens the camera
        // picker.
        if (which == 3111) { //from gallery
            imageSource = new com.kbeanie.multipicker.api.ImagePicker((Activity) getContext());
            imageSource.setImagePickerCallback(this);
            ((com.kbeanie.multipicker.api.ImagePicker) imageSource).pickImage();
        } else {
            imageSource = new com.kbeanie.multipicker.api.CameraImagePicker((Activity) getContext());
            imageSource.setImagePickerCallback(this);
            ((com.kbeanie.multipicker.api.CameraImagePicker) imageSource).pickImage();
        }
    }

    public void setActivityContext(Context context) {
        this.activityContext = context;
    }

    /**
     * The URL is shown first and then kept as the fallback for failed uploads and write errors.
     */
    public void setDefaultImageUrl(String url) {
        setImageUrl(url);
        this.defaultImageUrl = url;
    }

    /**
     * Focus is requested so that the error set on the empty text is shown.
     */
    public void setError(String error) {
        mEmptyText.requestFocus();
        mEmptyText.setError(error);
    }

    public void setHint(String hint) {
        mEmptyText.setText(hint);
    }

    public void setImagePickerClickListener(ImagePickerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // loads the image (if the url is not empty)
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;

        // cancel any pending load into the ImageView
        Picasso.get().cancelRequest(selectedImage);

        // Non-empty URL: the empty text is hidden and progress is shown until Picasso's callback
        // either shows the image or, on error, brings the empty text back.
        if (!TextUtils.isEmpty(imageUrl)) {
            // show the progress bar
            mEmptyText.setVisibility(View.GONE);
            mProgress.setVisibility(View.VISIBLE);

            // size the image down
            String sizedImageUrl = AppUtils.addWidthParam(imageUrl, (float) selectedImage.getWidth());

            // The width is read at call time, and it is 0 before the view has been laid out.
            Picasso.get()
                    .load(sizedImageUrl)
                    .into(selectedImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            mProgress.setVisibility(GONE);
                            selectedImage.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError(Exception e) {
                            mProgress.setVisibility(GONE);
                            mEmptyText.setVisibility(View.VISIBLE);
                        }
                    });
        } else {
            // Empty or null URL: the bitmap is dropped and only the empty text is shown; the
            // progress view is left as it is, so callers such as clearImage hide it themselves.
            selectedImage.setImageBitmap(null);
            selectedImage.setVisibility(View.GONE);
            mEmptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called after an upload error; if defaultImageUrl is empty or null, the view falls back to
     * the empty state.
     */
    private void resetToDefaultImage() {
        // hide the progress bar
        mProgress.setVisibility(GONE);

        // if there's a default image URL, show that
        setImageUrl(defaultImageUrl);
    }

    /**
     * Follows the same rules as checkStoragePermission, but for the camera permission and request
     * code 10001.
     */
    private boolean checkCameraPermission(boolean askPermission) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(activityContext,
                    Manifest.permission.CAMERA);

            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                if (askPermission) {
                    ActivityCompat.requestPermissions((Activity) activityContext,
                            new String[]{Manifest.permission.CAMERA},
                            10001);
                }

                return false;
            }

            return true;
        }
        return true;
    }

    @Override
    public void onImagesChosen(List<com.kbeanie.multipicker.api.entity.ChosenImage> list) {
        // The block is posted rather than run inline, so these view changes happen on the main
        // thread; it empties imageUrl and leaves only the progress view visible.
        handler.post(() -> {
            setImageUrl("");
            mEmptyText.setVisibility(View.GONE);
            mProgress.setVisibility(View.VISIBLE);
            selectedImage.setImageBitmap(null);
            selectedImage.setVisibility(View.GONE);
        });

        // With nothing chosen, the posted block still runs and no upload starts.
        if (list == null || list.size() == 0) return;

        // size the image down (to at most 1024x1024) and save it to disk before uploading
        Bitmap newImageBitmap = AppUtils.decodeSampledBitmap(list.get(0).getOriginalPath(), 1024, 1024);

        // Only the first chosen image is used, and every pick writes to the same cache file name,
        // overwriting the previous temporary image.
        File newImage = new File(getContext().getCacheDir(), "temp.jpg");
        try {
            newImage.createNewFile();
            FileOutputStream fos = new FileOutputStream(newImage);
            // The decoded, size-limited bitmap is re-encoded as JPEG at quality 100.
            newImageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            RequestBody fileBody = RequestBody.create(
                    MediaType.parse("image/*"), newImage);

            // Sent in the form field "file" under the file's own name, temp.jpg.
            MultipartBody.Part fileParts = MultipartBody.Part.createFormData("file", newImage.getName(), fileBody);

            // The result arrives at onUploadSuccess or onUploadError, and each of them clears
            // uploading.
            uploader.uploadFile(fileParts)
                    .subscribe(this::onUploadSuccess, this::onUploadError);
            uploading = true;
        } catch (IOException ex) {
            // Creating or writing the file failed: the default image is shown, no upload starts
            // and uploading is left unchanged.
            setImageUrl(defaultImageUrl);
        }
    }

    /**
     * After this, the view shows the uploaded file from its returned location and getImageUrl
     * returns that location.
     */
    private void onUploadSuccess(AzureFileInfo response) {
        uploading = false;

        setImageUrl(response.getAzureFileLocation());
    }

    /**
     * Shows a short snackbar and goes back to the default image.
     */
    private void onUploadError(Throwable throwable) {
        uploading = false;

        Snackbar.make(this, R.string.unable_to_upload_image, Snackbar.LENGTH_SHORT).show();

        resetToDefaultImage();
    }

    /**
     * Picker errors are only logged; the view keeps whatever it was showing.
     */
    @Override
    public void onError(String errorString) {
        timber.log.Timber.e("error picking image: %s", errorString);
    }
}
