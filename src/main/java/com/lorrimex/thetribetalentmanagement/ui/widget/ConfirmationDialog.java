/*
 * Builds a confirmation dialog fragment from arguments packed by BaseDialog.createArgs. The fields
 * it inherits from BaseDialog (title, message, isCritical, button texts, showCancel, requestCode,
 * listener) drive onCreateDialog. The factory methods differ only in which arguments they pass.
 * Button clicks and cancelling each report requestCode to the listener when one is set.
 */
package com.lorrimex.thetribetalentmanagement.ui.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog.Builder;

import com.lorrimex.thetribetalentmanagement.R;

public class ConfirmationDialog extends BaseDialog {

    public static ConfirmationDialog newInstanceWithButtons(String title, String message, boolean critical,
                                                            String positiveButtonText, String negativeButtonText,
                                                            int requestCode) {
        Bundle args = BaseDialog.createArgs(title, message, critical, positiveButtonText, negativeButtonText,
                requestCode);
        ConfirmationDialog fragment = new ConfirmationDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static ConfirmationDialog newInstance(String title, String message, boolean critical) {
        // Passes request code 0 and leaves both button texts null.
        return newInstanceWithCode(title, message, critical, 0);
    }

    public static ConfirmationDialog newInstanceWithCode(String title, String message, boolean critical, int requestCode) {
        return newInstanceWithButtons(title, message, critical, null, null, requestCode);
    }

    /**
     * Unlike the other factories, this one also passes showCancel, which decides whether
     * onCreateDialog adds a second button.
     */
    public static ConfirmationDialog newCriticalInstance(String title, String message, boolean critical,
                                                         String positiveButtonText, String negativeButtonText,
                                                         int requestCode, boolean showCancel) {
        Bundle args = BaseDialog.createArgs(title, message, critical, positiveButtonText, negativeButtonText,
                requestCode, showCancel);
        ConfirmationDialog fragment = new ConfirmationDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel, such as a back press, still reaches the listener with the request code, not
        // only button clicks.
        if (listener != null) {
            listener.onPositiveClick(requestCode);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Builder builder;
        // Critical dialogs are themed with CriticalDialogStyle; other dialogs use the activity's
        // default dialog theme.
        if (isCritical) {
            builder = new Builder(getActivity(), R.style.CriticalDialogStyle);
        } else {
            builder = new Builder(getActivity());
        }
        builder.setTitle(title).setMessage(message)
                .setPositiveButton(positiveButtonText, (dialog, which) -> {
                    if (null != listener) {
                        listener.onNegativeClick(requestCode);
                    }
                });
        // The second button exists only when showCancel was set in the arguments.
        if (showCancel) {
            builder.setNegativeButton(negativeButtonText, (dialog, which) -> {
                if (null != listener) {
                    listener.onPositiveClick(requestCode);
                }
            });
        }
        return builder.create();
    }
}
