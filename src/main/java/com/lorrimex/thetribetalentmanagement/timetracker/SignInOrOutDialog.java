/*
 * Shows a dialog that cannot be cancelled, asking whether the user is signing in or out. It passes
 * the answer to the host activity when that activity implements SignInOrOutListener. Each button
 * calls its listener method and then dismisses.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorrimex.thetribetalentmanagement.R;

public class SignInOrOutDialog extends DialogFragment implements View.OnClickListener {

    private SignInOrOutListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialog_sign_in_or_out, null, false);

        dialogView.findViewById(R.id.btn_signing_in).setOnClickListener(this);
        dialogView.findViewById(R.id.btn_signing_out).setOnClickListener(this);

        AlertDialog.Builder aBuilder = new AlertDialog.Builder(getActivity());
        // aBuilder.setCancelable(false) is called here before the view is set.
        aBuilder.setCancelable(false);
        aBuilder.setView(dialogView);
        return aBuilder.create();
    }

    @Override
    public void onClick(View v) {
        // Dismisses only after a listener has been called. With no listener neither button closes
        // the dialog, and since it is not cancelable it stays open.
        if (v.getId() == R.id.btn_signing_in && listener != null) {
            listener.onSignInSelected();
            dismiss();
        } else if (v.getId() == R.id.btn_signing_out && listener != null) {
            listener.onSignOutSelected();
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the activity is checked, not a parent fragment.
        if (getActivity() instanceof SignInOrOutListener) {
            this.listener = (SignInOrOutListener) getActivity();
        }
    }

    public interface SignInOrOutListener {
        void onSignInSelected();
        void onSignOutSelected();
    }
}
