/*
 * Shows the job summaries of a location, one row per job with its name, number and craftsman
 * count, and reports taps on rows to a registered callback. addJob and clearJobs change the list
 * without notifying RecyclerView, so callers must call notifyDataSetChanged afterwards. Each bound
 * row carries its job as the view tag and uses the adapter as its click listener, which lets
 * onClick recover the tapped job.
 */
package com.lorrimex.thetribetalentmanagement.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.R;

import app.site.crewdata.JobsResponse;

import java.util.ArrayList;

/**
 * Adapter for displaying the jobs attached to a location.
 */

public class LocationJobAdapter extends RecyclerView.Adapter<LocationJobAdapter.ViewHolder> implements View.OnClickListener {


    private OnJobClickListener listener;
    private ArrayList<JobsResponse.JobSummary> jobs = new ArrayList<>();

    LocationJobAdapter() {
    }

    /**
     * Adds a job to the list of items to display
     *
     * @param job The job to be added
     */
    public void addJob(JobsResponse.JobSummary job) {
        jobs.add(job);
    }

    /**
     * Clears the backing data set
     */
    public void clearJobs() {
        jobs.clear();
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // The tag was set to this row's job in onBindViewHolder. A view without a tag yields null,
        // and the click is dropped.
        JobsResponse.JobSummary job = (JobsResponse.JobSummary) v.getTag();
        if (job == null) {
            return;
        }
        listener.onJobClick(job);
    }

    /**
     * Sets a callback for when an item is clicked
     *
     * @param listener Callback instance
     */
    public void setOnJobClickListener(OnJobClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return jobs.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindJob(jobs.get(position));
        // Setting the tag on every bind keeps a recycled row pointing at its current job rather
        // than the one it showed before.
        holder.itemView.setTag(jobs.get(position));
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_job_for_location, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_job_title)
        TextView mTitle;

        @BindView(R.id.tv_job_number)
        TextView mNumber;

        @BindView(R.id.tv_job_count)
        TextView mCount;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindJob(JobsResponse.JobSummary job) {
            mTitle.setText(job.getName());
            mNumber.setText(job.getNumber());
            // The count is turned into text first, because setText with a bare int would look it
            // up as a string resource id.
            mCount.setText(String.valueOf(job.getCraftsmenCount()));
        }
    }

    /**
     * Callback for job click
     */
    public interface OnJobClickListener {
        void onJobClick(JobsResponse.JobSummary job);
    }
}
