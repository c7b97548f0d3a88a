/*
 * Shows stat rows in a RecyclerView for one grouping, each with a formatted count, a name and an
 * optional arrow, and reports row taps to a listener along with that grouping. Rows are appended
 * with addStat and removed with clear, and neither notifies the view, so the caller must call
 * notifyDataSetChanged. Whether a row shows its arrow is fixed when its holder is created, based
 * on whether a listener was set at that moment.
 */
package com.lorrimex.thetribetalentmanagement.home.executive;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.R;

import app.model.StatValue;
import app.model.request.AttendanceReportRequest;

import java.text.NumberFormat;
import java.util.ArrayList;

public class HomeStatsAdapter extends RecyclerView.Adapter<HomeStatsAdapter.StatsViewHolder>
        implements View.OnClickListener {

    private ArrayList<StatValue> stats = new ArrayList<>();
    private OnStatClickListener listener;
    private boolean showArrows;
    private AttendanceReportRequest.GroupByType groupBy;

    HomeStatsAdapter(AttendanceReportRequest.GroupByType gb) {
        groupBy = gb;
    }

    public void setListener(OnStatClickListener listener) {
        // Arrows show only when a listener exists. Holders that were already created keep the flag
        // they were built with, so the listener must be set before rows are inflated.
        showArrows = (listener != null);
        this.listener = listener;
    }

    public void clear() {
        stats.clear();
    }

    public StatValue getStat(int pos) {
        return stats.get(pos);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // The tag is the position that onBindViewHolder stored, so the listener gets the
            // tapped row's index into the current stats list.
            listener.onStatClick((Integer) view.getTag(), groupBy);
        }
    }

    public void addStat(StatValue stat) {
        stats.add(stat);
    }

    public interface OnStatClickListener {
        void onStatClick(int position, AttendanceReportRequest.GroupByType gb);
    }

    @Override
    public StatsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_stats_listitem, parent, false);
        return new StatsViewHolder(view, showArrows);
    }

    @Override
    public void onBindViewHolder(StatsViewHolder holder, int position) {
        StatValue statValue = getStat(position);
        holder.bind(statValue);
        if (listener != null) {
            // One shared click listener, the adapter itself, serves every row, so the position tag
            // is how it tells which row was tapped.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        return stats.size();
    }

    public static class StatsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.arrow)
        View mArrowView;
        @BindView(R.id.count)
        TextView mCount;
        @BindView(R.id.name)
        TextView mName;

        private boolean showArrow;

        StatsViewHolder(View itemView, boolean showArrow) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.showArrow = showArrow;
        }

        public void bind(StatValue stat) {
            // The count is formatted with the default locale's grouping, so 12345 shows as
            // "12,345" in an English locale.
            mCount.setText(NumberFormat.getInstance().format(stat.getValue()));
            mName.setText(stat.getName());
            mArrowView.setVisibility(showArrow ? View.VISIBLE : View.GONE);
        }
    }
}
