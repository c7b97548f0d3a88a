/*
 * Shows the message given to newInstance, with Cancel, Continue and close controls. Continue
 * closes the dialog and asks the hosting map fragment to retry the clock-in. The message travels
 * through a static field, so newInstance must be called before the dialog is created, and every
 * instance shows the message from the latest call.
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

public class ClockInChangeJobDialog extends DialogFragment {

    /**
     * Shared by all instances of this dialog; newInstance writes it and onCreateDialog reads it.
     */
    static String signInMessage;

    public static ClockInChangeJobDialog newInstance(String msg) {

        signInMessage = msg;

        ClockInChangeJobDialog frag = new ClockInChangeJobDialog();
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View parentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_change_job, null, false);

        parentView.findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());

        parentView.findViewById(R.id.tv_continue).setOnClickListener(view -> {
            dismiss();
            // The parent fragment is cast to MapFragment, so this dialog must be shown through a
            // MapFragment's child fragment manager, or the cast or the call fails.
            MapFragment mapFragment = (MapFragment) getParentFragment();
            mapFragment.retryClockIn();
        });

        TextView clockInMsg = (TextView) parentView.findViewById(R.id.tv_sign_in_message);
        clockInMsg.setText(signInMessage);

        parentView.findViewById(R.id.close_dialog).setOnClickListener(view -> dismiss());

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
        alertBuilder.setView(parentView);

        Dialog geofenceDialog = alertBuilder.create();
        return geofenceDialog;
    }
}
