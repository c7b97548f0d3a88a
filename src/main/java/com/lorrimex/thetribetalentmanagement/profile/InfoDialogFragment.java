/*
 * Builds an AlertDialog-based info dialog whose arguments are packed by BaseDialog.createArgs
 * through three factory methods that chain down to newInstanceWithOptions. onCreateDialog reads
 * the title, button texts, showCancel flag, request code and listener held by BaseDialog, and
 * reports each button tap to the listener with that request code. The message shown is built from
 * two string resources with a required icon drawn between them.
 */
package com.lorrimex.thetribetalentmanagement.profile;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.ui.widget.BaseDialog;

public class InfoDialogFragment extends BaseDialog {
    public static InfoDialogFragment newInstance(String title, String message, boolean showCancel) {
        // Uses request code 0 when the caller does not need to tell dialogs apart.
        return newInstanceWithCode(title, message, showCancel, 0);
    }

    public static InfoDialogFragment newInstanceWithCode(String title, String message, boolean showCancel, int requestCode) {
        // Passes null for both button texts, leaving their handling to BaseDialog.
        return newInstanceWithOptions(title, message, showCancel, null, null, requestCode);
    }

    public static InfoDialogFragment newInstanceWithOptions(String title, String message, boolean showCancel, String positiveButtonText, String negativeButtonText, int requestCode) {
        Bundle args = BaseDialog.createArgs(title, message, showCancel, positiveButtonText, negativeButtonText, requestCode);

        InfoDialogFragment dialog = new InfoDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        dialog.setTitle(title);
        // The null check lets the dialog be shown without a listener; the tap then only closes it.
        dialog.setPositiveButton(positiveButtonText, (dialogInterface, i) -> {
            if (listener != null) {
                listener.onPositiveClick(requestCode);
            }
        });

        // Message text followed by the "required" icon and its continuation
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
        ssBuilder.append(getActivity().getString(R.string.document_text));
        ImageSpan imageSpan = new ImageSpan(getActivity(), R.drawable.icn_required_32x40);
        // The icon span covers the last character of document_text, so that character is drawn as
        // the image; an empty string would give a start of -1 and make setSpan throw.
        ssBuilder.setSpan(imageSpan, ssBuilder.length() - 1, ssBuilder.length(), 0);

        // The space separates the icon from the continuation text appended after it.
        ssBuilder.append(" ");
        ssBuilder.append(getActivity().getString(R.string.document_text_continue));
        dialog.setMessage(ssBuilder);
        if (showCancel) {
            // A negative button exists only when showCancel is true.
            dialog.setNegativeButton(negativeButtonText, (dialogInterface, i) -> {
                if (listener != null) {
                    listener.onNegativeClick(requestCode);
                }
            });
        }

        return dialog.create();
    }
}
