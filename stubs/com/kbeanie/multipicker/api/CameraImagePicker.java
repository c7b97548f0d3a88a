// Stand-in for kbeanie multipicker (not served by the registry): pick* starts the system picker or camera, submit() turns what comes back into chosen images.
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.kbeanie.multipicker.core.ImagePickerImpl;

/** Takes a photo with the camera app; the photo comes back in the result's extras. */
public class CameraImagePicker extends ImagePickerImpl {
    public static final int PICK_IMAGE_CAMERA = 4222;

    public CameraImagePicker(Activity activity) {
        super(activity, PICK_IMAGE_CAMERA);
    }

    public void pickImage() {
        // Returns no photo path, unlike multipicker's pickImage, which returns one.
        pick(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }
}
