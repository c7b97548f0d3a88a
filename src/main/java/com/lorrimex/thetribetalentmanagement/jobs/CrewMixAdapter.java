/*
 * Shows one flat list in a RecyclerView with two row layouts, mixing JobSummary title entries and
 * CraftWageSummary level entries. Callers call clear, add entries in display order through
 * addTitleItem and addLevelItem, and then notify the adapter themselves, since none of these
 * methods calls a notify method. getItemViewType maps CraftWageSummary to type 1 and everything
 * else to type 0. onCreateViewHolder and onBindViewHolder then pick the holder and cast the item
 * based on that type.
 */
package com.lorrimex.thetribetalentmanagement.jobs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.R;

import app.model.CraftWageSummary;
import app.model.JobSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for showing the crew mix data: craft title rows followed by their skill level rows.
 */
public class CrewMixAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Display order is insertion order, and the list object itself is never replaced.
     */
    private List<Object> items = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_crew_mix_title, parent, false));

            case 1:
                return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_crew_mix_content, parent, false));
        }
        return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_crew_mix_title, parent, false));
    }

    public void addLevelItem(CraftWageSummary item) {
        items.add(item);
    }

    /**
     * Returns the raw entry so click handlers can check its type. A position outside the list
     * throws IndexOutOfBoundsException.
     */
    public Object getItem(int index) {
        return items.get(index);
    }

    public void addTitleItem(JobSummary item) {
        items.add(item);
    }

    public void clear() {
        items.clear();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case 0:
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                JobSummary field = (JobSummary) items.get(position);
                titleViewHolder.mTitleTv.setText(field.getTitle());
                break;
            case 1:
                ContentViewHolder viewHolder = (ContentViewHolder) holder;
                CraftWageSummary craftWageSummary = (CraftWageSummary) items.get(position);
                // The content row title is the count followed by the level name; for example,
                // count 3 and level "Journeyman" gives "3 Journeyman".
                viewHolder.mTitleTv.setText(String.format(Locale.getDefault(), "%d %s", craftWageSummary.getCount(), craftWageSummary.getLevel()));
                // The average wage is formatted with the format_average_per_hour string in the
                // default locale. Every comma is then replaced with a dot, so a decimal-comma
                // locale shows 25.50 rather than 25,50.
                viewHolder.mWageTv.setText(String.format(Locale.getDefault(), viewHolder.itemView.getContext().getString(R.string.format_average_per_hour), craftWageSummary.getAverageWage()).replace(",", "."));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Any entry that is not a CraftWageSummary, whether a JobSummary or anything else, is
        // treated as a title row.
        if (items.get(position) instanceof CraftWageSummary)
            return 1;
        return (items.get(position) instanceof JobSummary) ? 0 : 0;

    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView mTitleTv;

        public TitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_crew_title)
        TextView mTitleTv;
        @BindView(R.id.tv_crew_wage)
        TextView mWageTv;

        public ContentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
