/*
 * Renders a list of days as rows, each showing one day in M/d/yy form inside the
 * previous_adjustment_placeholder string. addDates appends to an internal list and redraws every
 * row, so calling it twice shows the days twice. onBindViewHolder formats the day at the row's
 * position, and each row binds its TextView when created.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.adjustment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class PreviousAdjustmentAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Date> dates;

    private SimpleDateFormat dateFormat;

    PreviousAdjustmentAdapter(Context context) {
        this.context = context;
        // M/d/yy drops leading zeros and keeps only two year digits.
        dateFormat = new SimpleDateFormat("M/d/yy", Locale.US);
        dates = new ArrayList<>();
    }

    public void addDates(List<Date> dates) {
        this.dates.addAll(dates);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with no parent, so layout params on the item's root element are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_previous_adjustment_item, null, false);
        return new PreviousAdjustmentViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PreviousAdjustmentViewHolder viewHolder = (PreviousAdjustmentViewHolder) holder;
        viewHolder.setDateText(dateFormat.format(dates.get(position)));
    }

    static class PreviousAdjustmentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_previous_adjustment)
        TextView mPreviousAdjustment;

        PreviousAdjustmentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setDateText(String text) {
            // The placeholder resource must hold a format slot for the day text; it is read
            // through the row's own context.
            mPreviousAdjustment.setText(String.format(mPreviousAdjustment.getContext().getString(R.string.previous_adjustment_placeholder), text));
        }
    }
}
