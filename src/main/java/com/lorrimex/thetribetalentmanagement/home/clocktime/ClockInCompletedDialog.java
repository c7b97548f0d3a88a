/*
 * Confirms a finished clock-in by showing the job number, site, crew name and clock-in time from
 * the EntryDetail given to newInstance. The entry is kept in a static field that onCreateDialog
 * reads, so the most recent newInstance call decides what any instance shows. Both buttons only
 * close the dialog.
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

import app.model.EntryDetail;

import java.text.SimpleDateFormat;

public class ClockInCompletedDialog extends DialogFragment {
    /**
     * Shared by all instances; it must be non-null before onCreateDialog runs, since its getters
     * are called there.
     */
    static EntryDetail job;

    /**
     * The US locale keeps the digits ASCII in any device language. The quoted Z is a literal
     * letter in the output, not a zone offset.
     */
    private static final SimpleDateFormat timestampFormat = new SimpleDateFormat
            ("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US);

    public static ClockInCompletedDialog newInstance(EntryDetail clockinjob) {

        job = clockinjob;
        ClockInCompletedDialog frag = new ClockInCompletedDialog();
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View parentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_clockin_completed,
                null, false);

        parentView.findViewById(R.id.close_dialog).setOnClickListener(view -> dismiss());

        parentView.findViewById(R.id.tv_done).setOnClickListener(view -> dismiss());

        TextView clockinTime = (TextView) parentView.findViewById(R.id.tv_clock_intime);
        TextView crewName = (TextView) parentView.findViewById(R.id.tv_crew_name);
        TextView jobName = (TextView) parentView.findViewById(R.id.tv_site_jobname);

        // For example, job number 1042 at site North Yard displays as "1042 | North Yard".
        jobName.setText(String.format("%s | %s",
                job.getJobNumber(), job.getSiteName()));

        // The entry timestamp is first written with the pattern above; AppUtils.formatTime12h then
        // turns that string into the 12-hour display.
        clockinTime.setText(AppUtils.formatTime12h(timestampFormat.format(job.getEntryTimestamp())));
        crewName.setText(job.getCrewName());

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
        alertBuilder.setView(parentView);

        Dialog geofenceDialog = alertBuilder.create();
        return geofenceDialog;
    }
}
