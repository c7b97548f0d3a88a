/*
 * The last step before clocking out: it shows the employee's photo, name, id and clock-out time,
 * plus an injury-free statement built from their name. Done closes the dialog and asks the parent
 * MapFragment to launch the camera. The alternate-punch link replaces this dialog with the foreman
 * confirmation. newInstance writes the values into the arguments, and onCreate reads them back
 * before onCreateDialog uses them.
 */
package com.lorrimex.thetribetalentmanagement.home.clocktime;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.squareup.picasso.Picasso;

import app.model.Employee;

public class ClockOutOptionsDialog extends DialogFragment {
    /**
     * Read from the arguments in onCreate and dereferenced in onCreateDialog, so newInstance must
     * be given a non-null Employee.
     */
    Employee employee;
    String clockOutTime;
    String foremanName;

    /**
     * Values are kept in the fragment's arguments, so a dialog the system restores shows them
     * again.
     */
    public static ClockOutOptionsDialog newInstance(String crewName, Employee emp, String name, String clockOutTimestamp) {
        Bundle args = new Bundle();
        args.putSerializable("employee", emp);
        args.putString("foreman_name", name);
        // Passed unchanged to AppUtils.formatTime12h later, so it must be in the form that method
        // accepts.
        args.putString("clock_out_time", clockOutTimestamp);

        ClockOutOptionsDialog frag = new ClockOutOptionsDialog();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        employee = (Employee) getArguments().getSerializable("employee");
        foremanName = getArguments().getString("foreman_name");
        clockOutTime = getArguments().getString("clock_out_time");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View parentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_clockout_options, null, false);

        parentView.findViewById(R.id.close_dialog).setOnClickListener(view -> dismiss());

        parentView.findViewById(R.id.tv_done).setOnClickListener(view -> dismiss());

        ImageView profileImage = (ImageView) parentView.findViewById(R.id.tv_profile_pic);
        // A null or empty URL loads the placeholder drawable itself. Otherwise the URL gets a
        // width parameter taken from the image view's current width, and the placeholder shows
        // until the photo loads.
        if (TextUtils.isEmpty(employee.getImageUrl())) {
            Picasso.get().load(R.drawable.icon_profilephotoplaceholder)
                    .placeholder(R.drawable.icon_profilephotoplaceholder)
                    .into(profileImage);
        } else {
            Picasso.get().load(AppUtils.addWidthParam(employee.getImageUrl(), profileImage.getWidth()))
                    .placeholder(R.drawable.icon_profilephotoplaceholder).into(profileImage);
        }

        TextView time = (TextView) parentView.findViewById(R.id.tv_clock_out_time);
        time.setText(AppUtils.formatTime12h(clockOutTime));

        TextView name = (TextView) parentView.findViewById(R.id.tv_name);
        name.setText(employee.getFirstName() + " " + employee.getLastName());

        TextView uniqueId = (TextView) parentView.findViewById(R.id.tv_user_id);
        uniqueId.setText(employee.getApacheId());

        TextView messageToAcknowledge = (TextView) parentView.findViewById(R.id.tv_user_ack);
        String message = "I, " + employee.getFirstName() + " " + employee.getLastName() +
                ", verify that I am leaving the work site without injury";
        messageToAcknowledge.setText(message);

        TextView alternatePunch = (TextView) parentView.findViewById(R.id.tv_alternate_punch);
        alternatePunch.setOnClickListener(view -> {
            // getFragmentManager is the manager that holds this dialog, so the confirmation is
            // shown alongside it, tagged with the alternate_punch string, and this dialog is
            // dismissed right after.
            ClockOutAlternateDialogConfirmation.newInstance(foremanName).show(getFragmentManager(),
                    getResources().getString(R.string.alternate_punch));
            dismiss();
        });

        TextView done = (TextView) parentView.findViewById(R.id.tv_done);
        // This replaces the listener set on the same tv_done view earlier, so a Done tap dismisses
        // the dialog and then has the parent MapFragment launch the camera.
        done.setOnClickListener(view -> {
            dismiss();
            MapFragment mapfrag = (MapFragment) getParentFragment();
            mapfrag.launchCameraIntent();
        });

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
        alertBuilder.setView(parentView);

        Dialog geofenceDialog = alertBuilder.create();
        return geofenceDialog;
    }
}
