/*
 * Shows crews as rows, each inflated from layout_my_crew_row and bound by MyViewHolder. The holder
 * stores its Crew as the row view's tag during bind. A click reads that tag back and forwards it
 * to the registered OnCrewClickListener, so a click reaches the crew last bound to that row.
 * setCrews only swaps the list reference, so callers must notify the adapter themselves, as
 * MyCrewsActivity does.
 */
package com.lorrimex.thetribetalentmanagement.dashboard.reviews.mycrews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.BaseViewHolder;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.utilities.AbstractListAdapter;

import app.model.Crew;

import java.util.List;

class MyCrewAdapter extends AbstractListAdapter<Crew> {

    private OnCrewClickListener listener;

    public void setOnCrewClickListener(OnCrewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_my_crew_row, parent, false);
        return new MyViewHolder(v);
    }

    public void setCrews(List<Crew> items) {
        // Stores the given list reference itself, with no change notification.
        this.items = items;
    }


    class MyViewHolder extends BaseViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_crew_name) TextView mCrewName;
        @BindView(R.id.tv_job_description) TextView mCrewJobDescription;

        MyViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override public void bind(Object data) {
            Crew crew = (Crew) data;
            // onClick reads this tag back, so a row is only clickable to a crew after it has been
            // bound.
            this.itemView.setTag(crew);
            mCrewName.setText(crew.getName());
            // The description reads "number | name", e.g. job 42 named Plant gives "42 | Plant".
            mCrewJobDescription.setText(String.format("%s | %s", crew.getJobNumber(), crew.getJobName()));
        }

        @Override public void onClick(View v) {
            Crew crew = (Crew) v.getTag();
            // With no listener registered, clicks do nothing.
            if (listener != null) listener.onCrewClick(crew);
        }
    }

    interface OnCrewClickListener {
        void onCrewClick(Crew item);
    }
}
