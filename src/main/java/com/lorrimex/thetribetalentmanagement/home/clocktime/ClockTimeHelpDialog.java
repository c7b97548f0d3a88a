/*
 * Shows the clock-time help layout in an AlertDialog stretched to fill the screen; the close
 * control only dismisses it.
 */
package com.lorrimex.thetribetalentmanagement.home.clocktime;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorrimex.thetribetalentmanagement.R;

public class ClockTimeHelpDialog extends DialogFragment {

    public static ClockTimeHelpDialog newInstance() {
        ClockTimeHelpDialog frag = new ClockTimeHelpDialog();
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View parentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_clocktime_help, null, false);
        parentView.findViewById(R.id.close_help).setOnClickListener(view -> dismiss());
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
        alertBuilder.setView(parentView);
        Dialog geofenceDialog = alertBuilder.create();
        return geofenceDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog can be null, for example when the fragment is used without a dialog, and then
        // nothing is resized. Resizing after super.onStart, once the dialog exists and is shown,
        // makes the window fill the screen in both directions instead of keeping the AlertDialog's
        // default width.
        if (dialog!=null)
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
