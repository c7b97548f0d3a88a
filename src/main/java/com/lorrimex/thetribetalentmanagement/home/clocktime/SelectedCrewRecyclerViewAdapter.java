/*
 * Lists crew members as rows, each with a radio button, and lets the user pick at most one. A
 * click on a row stores that row's position, reports it to the listener, then rebinds every row so
 * only the stored position shows as checked. onBindViewHolder reads the same stored position, so
 * selection state lives in the adapter, not in the views.
 */
package com.lorrimex.thetribetalentmanagement.home.clocktime;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.R;

import app.model.CrewMember;

import java.util.List;

public class SelectedCrewRecyclerViewAdapter extends RecyclerView.Adapter<SelectedCrewRecyclerViewAdapter.ViewHolder> {

    private List<CrewMember> crewList;

    /**
     * -1 means no row is selected, so on first display every radio button is unchecked.
     */
    private int selectedPosition = -1;

    private OnCrewSelectedListener listener;

    public SelectedCrewRecyclerViewAdapter(List<CrewMember> items, Context context, OnCrewSelectedListener listener) {
        crewList = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CrewMember crewMember = crewList.get(position);
        // For job number 42 and site North the row shows "42 | North".
        holder.tvJobnumber.setText(crewMember.getJobNumber() + " | " + crewMember.getSiteName());
        holder.tvForeman.setText("Foreman: " + crewMember.getForeman());
        holder.rbSelectedCrew.setText(crewMember.getName());
        // Setting the check both ways matters because holders are recycled; a reused holder would
        // otherwise keep the check of the row it showed before.
        holder.rbSelectedCrew.setChecked(selectedPosition == position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_select_clock_in_crew_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return crewList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rb_selected_crew)
        public RadioButton rbSelectedCrew;
        @BindView(R.id.tv_jobnumber_sitename)
        TextView tvJobnumber;
        @BindView(R.id.tv_foreman)
        TextView tvForeman;
        @BindView(R.id.main_layout)
        LinearLayout llMainLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, this.itemView);
            llMainLayout.setOnClickListener(createClickListener());
        }

        private View.OnClickListener createClickListener() {
            return view -> {
                // getAdapterPosition returns RecyclerView.NO_POSITION, which is -1, if the holder
                // has no current position; that value then clears the selection and is passed to
                // the listener.
                selectedPosition = getAdapterPosition();
                listener.onCrewSelected(selectedPosition);
                // The full rebind is what unchecks the row that was selected before.
                notifyDataSetChanged();
            };
        }
    }

    public interface OnCrewSelectedListener {
        void onCrewSelected(int position);
    }
}
