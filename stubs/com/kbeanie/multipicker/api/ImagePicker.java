// Stand-in for kbeanie multipicker (not served by the registry): pick* starts the system picker or camera, submit() turns what comes back into chosen images.
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;

import com.kbeanie.multipicker.core.ImagePickerImpl;

/** Picks an image from the device's gallery or documents. */
public class ImagePicker extends ImagePickerImpl {
    public static final int PICK_IMAGE_DEVICE = 3111;

    public ImagePicker(Activity activity) {
        super(activity, PICK_IMAGE_DEVICE);
    }

    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        pick(intent);
    }
}
