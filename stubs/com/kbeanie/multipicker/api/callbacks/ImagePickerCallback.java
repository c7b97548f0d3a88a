// Stand-in for kbeanie multipicker (not served by the registry): pick* starts the system picker or camera, submit() turns what comes back into chosen images.
package com.kbeanie.multipicker.api.callbacks;

import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.util.List;

public interface ImagePickerCallback {
    void onImagesChosen(List<ChosenImage> images);

    void onError(String message);
}
