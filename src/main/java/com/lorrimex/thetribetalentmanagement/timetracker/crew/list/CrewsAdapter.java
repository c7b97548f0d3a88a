/*
 * Shows live Realm crew results as rows and passes row taps to a listener. The adapter inflates
 * each row, and its inner holder fills in the title, the job line, the creation date and an
 * outstanding-adjustment dot from the crew at that position. The holder stores its bound position
 * as the row tag. On a tap it reads the crew back from the adapter's results at that index.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.crew.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;

import app.model.Shift;

import io.realm.RealmBasedRecyclerViewAdapter;
import io.realm.RealmResults;
import io.realm.RealmViewHolder;

import java.util.Locale;

public class CrewsAdapter extends RealmBasedRecyclerViewAdapter<Shift, CrewsAdapter.CrewViewHolder> {
    private CrewClickListener clickListener;

    public CrewsAdapter(Context context, RealmResults<Shift> crews, boolean automaticUpdate, boolean animateResults, CrewClickListener listener) {
        super(context, crews, automaticUpdate, animateResults);
        clickListener = listener;
    }


    @Override public void onBindRealmViewHolder(CrewViewHolder holder, int position) {
        holder.bind(this.realmResults.get(position), position);
    }

    @Override public CrewViewHolder onCreateRealmViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_crew, parent, false);
        return new CrewViewHolder(view, clickListener);
    }


    /**
     * Declared as an inner class so that onClick can read the enclosing adapter's realmResults.
     */
    public class CrewViewHolder extends RealmViewHolder implements View.OnClickListener {
        private CrewClickListener listener;
        @BindView(R.id.title) TextView mTitleView;
        @BindView(R.id.description) TextView mDescriptionView;
        @BindView(R.id.created_on) TextView mCreatedOn;
        @BindView(R.id.iv_red_dot) View mOutstandingMarker;


        public CrewViewHolder(View itemView, CrewClickListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
        }

        public void bind(Object model, int position) {
            Shift crew = (Shift) model;
            // A crew that is no longer valid in Realm is skipped, leaving this row's text, tag and
            // listener as its last bind set them.
            if(!crew.isValid()) return;
            
            itemView.setTag(position);
            itemView.setOnClickListener(this);
            mTitleView.setText(crew.getName());
            // For example, job number 4512 and job name Depot give "4512 | Depot"; Locale.US keeps
            // the formatting independent of the device locale.
            mDescriptionView.setText(String.format(Locale.US, "%s | %s", crew.getJobNumber(), crew.getJobName()));
            mCreatedOn.setText(String.format(mCreatedOn.getContext().getString(R.string.created_on), AppUtils.formatIsoToUsDate(crew.getCreatedOn())));
            mOutstandingMarker.setVisibility(crew.hasAdjustableOutstandingAdjustment() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View view) {
            // The tag holds the position from the last bind, unboxed from Integer, and indexes the
            // same results that onBindRealmViewHolder used.
            int clickPosition = (int) view.getTag();
            Shift crew = realmResults.get(clickPosition);

            listener.onCrewClicked(crew);
        }
    }

    public interface CrewClickListener {
        void onCrewClicked(Shift crew);
    }


}
