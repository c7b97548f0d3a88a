/*
 * Turns two lists of jobs into a RecyclerView with two sections, current then past. Each section
 * opens with a JobSummary header and is followed by its jobs or, when it has none, by one message
 * row. Jobs are added one at a time together with the server's total, which becomes the header's
 * title and number. getItemCount, getItemViewType and getItem each work out the row layout from
 * the two list sizes on their own, so a change to one must be made in all three. View type 0 binds
 * a TitleViewHolder, 3 a NoJobViewHolder and 2 a ContentViewHolder.
 */
package com.lorrimex.thetribetalentmanagement.jobs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.BaseViewHolder;
import com.lorrimex.thetribetalentmanagement.R;

import app.model.Job;
import app.model.JobSummary;

import java.util.ArrayList;
import java.util.List;

class JobPreviewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * ContentViewHolder casts each job row to Job, so only Job instances belong in these lists.
     */
    private List<Object> currentJobs;
    private List<Object> pastJobs;
    private Context context;
    /**
     * A header's number of jobs is the total passed to the add methods, not the list size;
     * getItemCount compares the two.
     */
    private JobSummary currentHeader;
    private JobSummary pastHeader;

    JobPreviewAdapter(Context context){
        this.context = context;
        currentJobs = new ArrayList<>();
        pastJobs = new ArrayList<>();

        currentHeader = new JobSummary();
        pastHeader = new JobSummary();
        pastHeader.setTitle(String.format(this.context.getString(R.string.past), pastJobs.size()));
        pastHeader.setNumberOfJobs(pastJobs.size());

        currentHeader.setTitle(String.format(this.context.getString(R.string.current), currentJobs.size()));
        currentHeader.setNumberOfJobs(currentJobs.size());
    }

    // Rows: current header, current jobs (or a "no active jobs" message), past header, past jobs (or a "no past jobs" message)
    private Object getItem(int position) {
        // With 3 current and 2 past jobs: row 0 is the header, rows 1-3 are currentJobs 0-2, row 4
        // is pastHeader, and rows 5-6 are pastJobs 0-1.
        if (position == 0) {
            return currentHeader;
        } else if (!currentJobs.isEmpty() && position <= currentJobs.size()) {
            return currentJobs.get(position - 1);
        } else if (currentJobs.isEmpty() && position == 1) {
            return context.getString(R.string.there_are_no_active_jobs);
        } else if (currentJobs.isEmpty() && position == 2 || position == currentJobs.size() + 1) {
            return pastHeader;
        } else if (pastJobs.isEmpty() && position == currentJobs.size() + 2 && !currentJobs.isEmpty() || currentJobs.isEmpty() && pastJobs.isEmpty() && position == 3) {
            return context.getString(R.string.there_are_no_past_jobs);
        } else {
            // Past rows start after the current header, the current rows (or their one message
            // row) and the past header; with no current jobs, row 3 gives 3 - 1 - 2 = 0.
            return pastJobs.get(position - (currentJobs.isEmpty() ? 1 : currentJobs.size()) - 2);
        }
    }

    void addCurrentJob(Object job, int size){
        // A job already present by equals is skipped before the header is touched.
        if(currentJobs.contains(job)){
            return;
        }
        currentJobs.add(job);
        // size is the total, so with 10 of 25 loaded the header already reads and holds 25.
        String title = String.format(context.getString(R.string.current), size);
        currentHeader.setTitle(title);
        currentHeader.setNumberOfJobs(size);
    }


    /**
     * The lists are emptied and both headers go back to zero jobs until the next add.
     */
    public void clearJobs(){
        currentJobs.clear();
        pastJobs.clear();
        // With the header back at zero, getItemCount no longer holds back the past section, so
        // both headers and both message rows show until jobs arrive.
        currentHeader.setTitle(String.format(context.getString(R.string.current), currentJobs.size()));
        currentHeader.setNumberOfJobs(currentJobs.size());
        pastHeader.setTitle(String.format(context.getString(R.string.past), pastJobs.size()));
        pastHeader.setNumberOfJobs(pastJobs.size());
    }

    int getCurrentJobCount(){
        return currentJobs.size();
    }

    void addPastJob(Object job, int size){
        if(pastJobs.contains(job)){
            return;
        }
        pastJobs.add(job);
        String text = String.format(context.getString(R.string.past), size);
        pastHeader.setTitle(text);
        pastHeader.setNumberOfJobs(size);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        // Each holder casts the item for its own layout, so getItem and getItemViewType must agree
        // on every position.
        Object item = getItem(position);
        viewHolder.bind(item);
    }

    @Override
    public int getItemCount() {
        int count = 2;
        if(!currentJobs.isEmpty()){
            count = currentJobs.size() + 1;
        }
        // Until every current job the header reports is loaded, the past section is left out; for
        // example, 10 of 25 loaded gives 11 rows.
        if(currentJobs.size() < currentHeader.getNumberOfJobs()){
            return count;
        }
        count++;
        if(pastJobs.isEmpty()){
            count++;
        }
        else {
            count = count + pastJobs.size();
        }
        return count;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 0:
                View headerView =
                        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_job_preview_title, viewGroup, false);
                return new TitleViewHolder(headerView);
            case 2:
                View jobView =
                        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_job_preview_content, viewGroup, false);
                return new ContentViewHolder(jobView);
            case 3:
                return new NoJobViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_job_preview_no_job, viewGroup, false));
            default:
                // Any type other than 0 and 3 gets a job content row.
                return new ContentViewHolder(
                        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_job_preview_content, viewGroup, false));
        }
    }

    int getPastJobCount(){
        return pastJobs.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // Headers sit at row 0 and right after the current section, which is a single message row
        // when it is empty.
        if (position == 0
                || (position == 2 && currentJobs.isEmpty())
                || (!currentJobs.isEmpty() && position == currentJobs.size() + 1)){
            return 0;
        }
        else if(currentJobs.isEmpty() && position == 1
                || !currentJobs.isEmpty() && pastJobs.isEmpty() && position == currentJobs.size() + 2
                || currentJobs.isEmpty() && pastJobs.isEmpty() && position == 3){
            return 3;
        }
        return 2;
    }

    public static class TitleViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView mTitleTv;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(Object item) {
            JobSummary jobSummary = (JobSummary) item;
            mTitleTv.setText(jobSummary.getTitle());
            // Holders are recycled, so padding is set in both branches; a header over an empty
            // section gets the default bottom padding.
            if(jobSummary.getNumberOfJobs() == 0){
               mTitleTv.setPadding(0,0,0,mTitleTv.getContext().getResources().getDimensionPixelSize(R.dimen.default_padding));
            }
            else{
                mTitleTv.setPadding(0,0,0,0);
            }
        }
    }

    public static class ContentViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_job_number)
        TextView mJobNumberTv;
        @BindView(R.id.tv_name)
        TextView mNameTv;
        @BindView(R.id.tv_address)
        TextView mAddressTv;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(Object item) {
            Job job = (Job) item;
            mNameTv.setText(job.getName());
            String address = job.getSiteName();
            // With a city and state the address reads like "Site A | City, ST"; without one it is
            // the site name alone.
            if(job.getCityState() != null) {
                address = address + " | " + job.getCityState();
            }
            mAddressTv.setText(address);
            mJobNumberTv.setVisibility(View.VISIBLE);
            mJobNumberTv.setText(job.getNumber());

            // JobsFragment.onItemClick reads this tag to find the job to open.
            itemView.setTag(job);
        }
    }

    public static class NoJobViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_no_job)
        TextView noJobTv;

        public NoJobViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(final Object item) {
            // Anything other than a String leaves the text from the previous bind in place.
            if(item instanceof  String){
                String noJobMessage = (String) item;
                noJobTv.setText(noJobMessage);
            }
        }
    }
}
