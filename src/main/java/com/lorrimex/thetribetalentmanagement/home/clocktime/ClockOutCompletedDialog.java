/*
 * Confirms a finished clock-out by showing the job number, site, crew name and time from the
 * TimeEntry2 given to newInstance. The entry sits in a static field that onCreateDialog reads, so
 * the most recent newInstance call decides what any instance shows. Both buttons only close the
 * dialog.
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
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;

import app.model.TimeEntry2;

import java.text.SimpleDateFormat;

public class ClockOutCompletedDialog extends DialogFragment {
    /**
     * Shared by all instances; it must be non-null before onCreateDialog runs, since its getters
     * are called there.
     */
    static TimeEntry2 job;

    /**
     * The US locale keeps the digits ASCII in any device language. The quoted Z is a literal
     * letter in the output, not a zone offset.
     */
    private static final SimpleDateFormat timestampFormat = new SimpleDateFormat
            ("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US);
    public static ClockOutCompletedDialog newInstance(TimeEntry2 clockOutJob) {
        job = clockOutJob;
        ClockOutCompletedDialog frag = new ClockOutCompletedDialog();
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View parentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_clockout_completed, null, false);

        parentView.findViewById(R.id.close_dialog).setOnClickListener(view -> dismiss());

        parentView.findViewById(R.id.tv_done).setOnClickListener(view -> dismiss());

        TextView clockinTime = (TextView) parentView.findViewById(R.id.tv_clock_outtime);
        TextView crewName = (TextView) parentView.findViewById(R.id.tv_crew_name);
        TextView jobName = (TextView) parentView.findViewById(R.id.tv_site_jobname);

        // For example, job number 1042 at site North Yard displays as "1042 | North Yard".
        jobName.setText(String.format("%s | %s",
                job.getJobNumber(), job.getSiteName()));

        // The entry timestamp is written with the pattern above and then converted by
        // AppUtils.formatTime12h for the clock-out time view.
        clockinTime.setText(AppUtils.formatTime12h(timestampFormat.format(job.getEntryTimestamp())));
        crewName.setText(job.getCrewName());

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
        alertBuilder.setView(parentView);

        Dialog geofenceDialog = alertBuilder.create();
        return geofenceDialog;
    }
}
