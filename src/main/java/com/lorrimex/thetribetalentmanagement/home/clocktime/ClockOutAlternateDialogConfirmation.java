/*
 * Shows the foreman name given to newInstance in an alternate-punch confirmation layout; the
 * close, Done and Back controls all just dismiss it. The name passes through a static field, so
 * the latest newInstance call decides what onCreateDialog shows.
 */
package com.lorrimex.thetribetalentmanagement.home.clocktime;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorrimex.thetribetalentmanagement.R;

public class ClockOutAlternateDialogConfirmation extends DialogFragment {
    /**
     * Shared by all instances. If it is still null when the dialog is built, the foreman line
     * shows empty text.
     */
    static String foremanName;

    public static ClockOutAlternateDialogConfirmation newInstance(String name) {
        foremanName = name;
        return new ClockOutAlternateDialogConfirmation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View parentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_alternate_punch_confirm, null, false);

        parentView.findViewById(R.id.close_dialog).setOnClickListener(view -> dismiss());

        // Done and Back do nothing but dismiss, so this dialog sends nothing onward.
        parentView.findViewById(R.id.tv_done).setOnClickListener(view -> dismiss());

        parentView.findViewById(R.id.tv_back).setOnClickListener(view -> dismiss());

        TextView foreman = (TextView) parentView.findViewById(R.id.tv_foreman);
        foreman.setText(foremanName);

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
        alertBuilder.setView(parentView);

        Dialog geofenceDialog = alertBuilder.create();
        return geofenceDialog;
    }
}
