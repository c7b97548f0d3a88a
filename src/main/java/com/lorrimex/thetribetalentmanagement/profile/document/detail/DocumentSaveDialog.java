/*
 * Confirmation dialog for saving a document, with Save and Cancel buttons. Save calls back to the
 * hosting activity when it implements DocumentSaveListener, then both buttons dismiss the dialog.
 * The is_verified argument decides whether the warning about updating a verified document is
 * shown.
 */
package com.lorrimex.thetribetalentmanagement.profile.document.detail;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorrimex.thetribetalentmanagement.R;

public class DocumentSaveDialog extends DialogFragment {

    private DocumentSaveListener listener;
    /**
     * Read from the arguments in onCreate, which runs before onCreateDialog, so the layout sees
     * the passed value; without arguments it stays false and the warning is hidden.
     */
    private boolean verified;

    public static DocumentSaveDialog newInstance(boolean verified) {
        Bundle args = new Bundle();
        args.putBoolean("is_verified", verified);
        DocumentSaveDialog fragment = new DocumentSaveDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.layout_document_save_dialog, null, false);
        layout.findViewById(R.id.button_save).setOnClickListener(buttonClickListener);
        layout.findViewById(R.id.button_cancel).setOnClickListener(buttonClickListener);
        if (!verified) {
            layout.findViewById(R.id.tv_verified_document_update_warning).setVisibility(View.GONE);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(layout);
        return builder.create();
    }

    private View.OnClickListener buttonClickListener = view -> {
        switch (view.getId()) {
            case R.id.button_save:
                // The listener is only set when the activity implements the interface; otherwise
                // Save just closes the dialog.
                if (listener != null) {
                    listener.onSaveClicked();
                }
                dismiss();
                break;
            case R.id.button_cancel:
                dismiss();
                break;
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            verified = args.getBoolean("is_verified");
        }
        if (getActivity() instanceof DocumentSaveListener) {
            listener = (DocumentSaveListener) getActivity();
        }
    }

    public interface DocumentSaveListener {
        void onSaveClicked();
    }
}
