/*
 * Lets the user pick one crew from a list and passes the pick to the hosting map fragment.
 * newInstance stores a copy of the list in the arguments, and onCreate reads it back. The adapter
 * reports taps by index through onCrewSelected, and Continue forwards the chosen crew to
 * MapFragment.handleCrewChosen. Cancel and close only dismiss.
 */
package com.lorrimex.thetribetalentmanagement.home.clocktime;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrimex.thetribetalentmanagement.R;

import app.model.CrewMember;

import java.util.ArrayList;
import java.util.List;

public class ClockInSelectCrewDialog extends DialogFragment implements SelectedCrewRecyclerViewAdapter.OnCrewSelectedListener {
    /**
     * Kept in the fragment's arguments, so a dialog the system restores lists the crews again.
     * Indexes reported by the adapter point into this list, so the adapter must be given this
     * same list.
     */
    List<CrewMember> crewList;
    TextView continueButton;

    private CrewMember selectedCrew;
    /**
     * Stays false until the adapter reports a tap; Continue checks this flag rather than
     * selectedCrew.
     */
    private Boolean crewChosen = false;

    public static ClockInSelectCrewDialog newInstance(List<CrewMember> crewListRef) {

        Bundle args = new Bundle();
        // The list is copied into an ArrayList so it can be stored as Serializable whatever List
        // type the caller passes. Later changes to the caller's list do not reach the dialog.
        args.putSerializable("crew_list", new ArrayList<>(crewListRef));

        ClockInSelectCrewDialog frag = new ClockInSelectCrewDialog();
        frag.setArguments(args);
        return frag;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateDialog, so crewList is ready when the adapter is built. The
        // arguments written by newInstance are required here.
        crewList = (List<CrewMember>) getArguments().getSerializable("crew_list");
    }

    @Override
    public void onCrewSelected(int index) {
        crewChosen = true;
        selectedCrew = crewList.get(index);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View parentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_select_clock_in_crew, null, false);

        parentView.findViewById(R.id.close_dialog).setOnClickListener(view -> dismiss());

        RecyclerView recyclerView = parentView.findViewById(R.id.rv_crews);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        continueButton = (TextView) parentView.findViewById(R.id.tv_continue);
        continueButton.setOnClickListener(view -> {
            // Without a pick the tap is ignored and the dialog stays open, so selectedCrew is set
            // whenever handleCrewChosen is reached.
            if (crewChosen == true) {
                dismiss();

                // As with the other clock dialogs, the parent must be a MapFragment. dismiss runs
                // first, so the dialog is closing before the map fragment handles the crew.
                MapFragment mapFragment = (MapFragment) getParentFragment();
                mapFragment.handleCrewChosen(selectedCrew);
            }
        });

        TextView cancel = parentView.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(view -> dismiss());

        // The dialog passes itself as the listener, so taps in the adapter arrive in
        // onCrewSelected.
        SelectedCrewRecyclerViewAdapter adapter = new SelectedCrewRecyclerViewAdapter(crewList, getActivity(), this);
        recyclerView.setAdapter(adapter);

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
        alertBuilder.setView(parentView);

        Dialog geofenceDialog = alertBuilder.create();
        return geofenceDialog;
    }
}
