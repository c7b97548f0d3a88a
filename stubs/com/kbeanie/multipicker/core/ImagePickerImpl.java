// Stand-in for kbeanie multipicker (not served by the registry): pick* starts the system picker or camera, submit() turns what comes back into chosen images.
package com.kbeanie.multipicker.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts a picker activity for a result and, given that result through submit(), copies each
 * picked image into the app's cache folder and hands the files to the callback.
 */
public abstract class ImagePickerImpl {
    protected final Activity activity;
    private final int requestCode;
    protected ImagePickerCallback callback;
    private int maxWidth;
    private int maxHeight;

    protected ImagePickerImpl(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void setImagePickerCallback(ImagePickerCallback callback) {
        this.callback = callback;
    }

    /** Scales picked images down to fit within this size. */
    public void ensureMaxSize(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    protected void pick(Intent intent) {
        if (callback == null) {
            throw new IllegalStateException("ImagePickerCallback is null");
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** Takes the data the picker activity returned (onActivityResult's intent). */
    public void submit(Intent data) {
        // In this stub, copying and scaling run on the calling thread, and the callback fires
        // before submit returns. Multipicker does this work on a background thread and posts the
        // result.
        List<ChosenImage> images = new ArrayList<>();
        try {
            if (data != null && data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    images.add(copy(data.getClipData().getItemAt(i).getUri()));
                }
            } else if (data != null && data.getData() != null) {
                images.add(copy(data.getData()));
            } else if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                images.add(save((Bitmap) data.getExtras().get("data")));
            }
        } catch (IOException | SecurityException e) {
            if (callback != null) {
                callback.onError(e.getMessage());
            }
            return;
        }
        if (callback == null) {
            return;
        }
        if (images.isEmpty()) {
            callback.onError("No image was picked");
        } else {
            callback.onImagesChosen(images);
        }
    }

    private File newFile(String extension) {
        File dir = new File(activity.getCacheDir(), "multipicker");
        dir.mkdirs();
        return new File(dir, "image_" + System.currentTimeMillis() + "_" + dir.list().length + extension);
    }

    private ChosenImage copy(Uri uri) throws IOException {
        File file = newFile(".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        fitMaxSize(file);
        ChosenImage image = new ChosenImage();
        image.setOriginalPath(file.getAbsolutePath());
        image.setMimeType(activity.getContentResolver().getType(uri));
        image.setDisplayName(file.getName());
        return image;
    }

    private ChosenImage save(Bitmap bitmap) throws IOException {
        File file = newFile(".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        fitMaxSize(file);
        ChosenImage image = new ChosenImage();
        image.setOriginalPath(file.getAbsolutePath());
        image.setMimeType("image/jpeg");
        image.setDisplayName(file.getName());
        return image;
    }

    /** Rewrites the image file scaled down when it is larger than the size ensureMaxSize set. */
    private void fitMaxSize(File file) throws IOException {
        if (maxWidth <= 0 || maxHeight <= 0) {
            return;
        }
        android.graphics.BitmapFactory.Options bounds = new android.graphics.BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= maxWidth && bounds.outHeight <= maxHeight) {
            return;
        }
        Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return;
        }
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        try (OutputStream out = new FileOutputStream(file)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }
}
