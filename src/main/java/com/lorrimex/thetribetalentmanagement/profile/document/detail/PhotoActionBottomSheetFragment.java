/*
 * Bottom sheet offering delete, photo library, take photo and cancel, each forwarded to a
 * PhotoActionListener before the sheet closes. Two boolean arguments trim the options: new_photo
 * hides delete, and only_delete hides the library and camera options. A sheet callback dismisses
 * the fragment when the sheet is dragged to hidden, and in that case no listener method is called.
 */
package com.lorrimex.thetribetalentmanagement.profile.document.detail;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lorrimex.thetribetalentmanagement.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class PhotoActionBottomSheetFragment extends BottomSheetDialogFragment {


    /**
     * Must be set with setActionListener before any option is tapped, because the click handler
     * calls it without a null check.
     */
    PhotoActionListener actionListener;

    public static PhotoActionBottomSheetFragment newInstance(Bundle bundle) {
        PhotoActionBottomSheetFragment fragment = new PhotoActionBottomSheetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setActionListener(PhotoActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        View contentView = View.inflate(getContext(), R.layout.layout_photo_action_bottom_sheet, null);
        dialog.setContentView(contentView);

        TextView deletePhoto = contentView.findViewById(R.id.tv_delete_photo);
        deletePhoto.setOnClickListener(optionClickListener);

        TextView photoLibrary = contentView.findViewById(R.id.tv_photo_library);
        photoLibrary.setOnClickListener(optionClickListener);

        TextView cameraLaunch = contentView.findViewById(R.id.tv_take_photo);
        cameraLaunch.setOnClickListener(optionClickListener);

        TextView cancel = contentView.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(optionClickListener);

        // Arguments must be non-null here, so newInstance needs a bundle. The two flags are
        // independent, and with both true only cancel remains.
        if (getArguments().getBoolean("new_photo", false)) {
            deletePhoto.setVisibility(View.GONE);
        }

        if (getArguments().getBoolean("only_delete", false)) {
            photoLibrary.setVisibility(View.GONE);
            cameraLaunch.setVisibility(View.GONE);
        }

        // The cast requires the content's parent to carry CoordinatorLayout params; when their
        // behavior is a BottomSheetBehavior, it gets sheetCallback.
        CoordinatorLayout.Behavior params = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
        if (params != null && params instanceof BottomSheetBehavior) {
            BottomSheetBehavior sheetBehavior = (BottomSheetBehavior) params;
            sheetBehavior.setBottomSheetCallback(sheetCallback);
        }

    }

    private BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_HIDDEN:
                    // Swiping the sheet away dismisses the fragment without calling any listener
                    // method.
                    dismiss();
                    break;
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    private View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Every option notifies the listener first and then calls dismiss().
                case R.id.tv_delete_photo:
                    actionListener.onDeletePhotoChosen();
                    dismiss();
                    break;
                case R.id.tv_photo_library:
                    actionListener.onPhotoLibraryChosen();
                    dismiss();
                    break;
                case R.id.tv_take_photo:
                    actionListener.onTakePhotoChosen();
                    dismiss();
                    break;
                case R.id.tv_cancel:
                    actionListener.onCancel();
                    dismiss();
                    break;
            }
        }
    };

    public interface PhotoActionListener {
        void onPhotoLibraryChosen();
        void onDeletePhotoChosen();
        void onTakePhotoChosen();
        void onCancel();
    }
}
