/*
 * Connects an ImagePickerView to its layout. The constructor looks up the image, empty-text and
 * progress views by id into the target's fields and wires two clickable views to the target's two
 * click handlers; unbind undoes both. Each lookup fails with an error naming the field or method
 * when its id is not in source.
 */
package com.lorrimex.thetribetalentmanagement.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class ImagePickerView_ViewBinding implements Unbinder {
  private ImagePickerView target;

  private View chooseImageButton;
  private View chooseImageLayout;

  public ImagePickerView_ViewBinding(ImagePickerView target, View source) {
    this.target = target;

    target.selectedImage = Utils.findRequiredViewAsType(source, R.id.image_picker_selected_image, "field 'selectedImage'", ImageView.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.image_picker_empty_text, "field 'mEmptyText'", TextView.class);
    target.mProgress = Utils.findRequiredView(source, R.id.image_picker_progress, "field 'mProgress'");

    chooseImageButton = Utils.findRequiredView(source, R.id.image_picker_choose_image, "method 'onChooseImageClick'");
    // The debouncing listener drops a tap that arrives in quick succession after another, so the
    // picker sheet is not opened twice.
    chooseImageButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseImageClick(p0);
      }
    });

    chooseImageLayout = Utils.findRequiredView(source, R.id.image_picker_layout, "method 'onChooseImageLayoutClick'");
    chooseImageLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseImageLayoutClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImagePickerView target = this.target;
    // A second unbind throws, so each binding is released at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectedImage = null;
    target.mEmptyText = null;
    target.mProgress = null;

    // The listeners are removed so these views no longer call into the released target.
    chooseImageButton.setOnClickListener(null);
    chooseImageButton = null;
    chooseImageLayout.setOnClickListener(null);
    chooseImageLayout = null;
  }
}
