/*
 * Lays out a customer's jobs as one RecyclerView list: a stats header at position 0, then the
 * active section, then the completed section, each section being a title row followed by its jobs
 * or by a single empty-state row. Every adapter position is turned into a section-local row by
 * subtracting the header and, for completed rows, the active section's row count, and the same
 * translation is used for view types and for binding. A section contributes no rows until
 * setLoaded(true), and the add, title and loaded setters never notify the RecyclerView, so the
 * caller must do that after changing data.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.BaseViewHolder;
import com.lorrimex.thetribetalentmanagement.R;

import app.model.JobSummary;
import app.model.Site2;

import java.util.ArrayList;
import java.util.List;

// View types: 0 = stats header, 1/2/3 = active title/job/empty, 4/5/6 = completed title/job/empty
class CustomerDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private JobSection activeSection;
    private JobSection completedSection;
    private Context context;
    /**
     * Header data kept in a PageState: its position holds the assigned craftsmen count and its
     * scroll offset the total man hours, as HeaderViewHolder reads them.
     */
    private PageState headerStats;
    private OnJobClickListener listener;

    interface OnJobClickListener {
        void onJobClick(Object model);
    }

    CustomerDetailAdapter(Context context, OnJobClickListener onJobClickListener) {
        this.context = context;
        this.listener = onJobClickListener;
        activeSection = new JobSection(context, onJobClickListener, true);
        completedSection = new JobSection(context, onJobClickListener, false);
        // Gives the header a zero-filled state so onBindViewHolder never binds null before real
        // stats are set.
        setHeaderStats(0, 0f);
    }

    private static class EmptyJobsViewHolder extends BaseViewHolder {
        EmptyJobsViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(Object obj) {
            // obj must be a Boolean, true for the active section, and the inflated item view
            // itself must be a TextView.
            boolean active = (boolean) obj;
            TextView textView = (TextView) this.itemView;
            textView.setText(active ? R.string.there_are_no_active_jobs : R.string.there_are_no_completed_jobs);
        }
    }

    public static class ContentViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_address)
        TextView mAddress;
        @BindView(R.id.tv_craftsmen_count)
        TextView mCraftsmenCount;
        @BindView(R.id.tv_job_number)
        TextView mJobNumber;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_total_hour)
        TextView mTotalHours;
        private View.OnClickListener clickListener;

        public ContentViewHolder(View itemView, View.OnClickListener onClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.clickListener = onClickListener;
        }

        @Override
        public void bind(Object obj) {
            Site2 job = (Site2) obj;
            // The tag carries the Site2 to JobSection.onClick, which passes it to the listener.
            this.itemView.setTag(job);
            this.itemView.setOnClickListener(this.clickListener);
            this.mAddress.setText(job.getAddress());
            this.mJobNumber.setText(job.getNumber());
            this.mName.setText(job.getName());
            // Every comma in the formatted man hours becomes a dot, so a decimal comma such as
            // 12,5 shows as 12.5.
            this.mTotalHours.setText(String.format(itemView.getContext().getString(R.string.total_man_hours_count), job.getTotalManHours()).replace(",", "."));
            this.mCraftsmenCount.setText(String.valueOf(job.getSignedInCount()));
        }
    }

    public static class HeaderViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_first_text)
        TextView mActiveCraftsmen;
        @BindView(R.id.tv_first_block_count)
        TextView mActiveCraftsmenCount;
        @BindView(R.id.tv_second_block_count)
        TextView mTotalManHourCount;
        @BindView(R.id.tv_second_text)
        TextView mTotalManHoursText;
        @BindView(R.id.view2)
        View mView;
        @BindView(R.id.assigned_container)
        LinearLayout mAssignedContainer;

        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bind(Object obj) {
            PageState stats = (PageState) obj;
            this.mActiveCraftsmen.setText(R.string.assigned_craftsmen);
            this.mTotalManHoursText.setText(R.string.total_manhours);
            this.mActiveCraftsmenCount.setText(String.valueOf(stats.getPosition()));
            this.mTotalManHourCount.setText(String.valueOf(stats.getScrollOffset()));
            // Both are hidden on every bind, so this header only ever shows the two counts.
            this.mAssignedContainer.setVisibility(View.GONE);
            this.mView.setVisibility(View.GONE);
        }
    }

    /**
     * Holds one section's jobs and title row and answers row count, view type, holder creation and
     * binding in section-local positions; it is also the click listener of its job rows.
     */
    private class JobSection implements View.OnClickListener {
        private boolean isActive;
        private boolean loaded = false;
        private List<Site2> jobs;
        private JobSummary titleRow;

        JobSection(Context context, OnJobClickListener onJobClickListener, boolean isActive) {
            // Writes the outer adapter's context and listener, which updateTitle and onClick read.
            CustomerDetailAdapter.this.context = context;
            CustomerDetailAdapter.this.listener = onJobClickListener;
            this.jobs = new ArrayList<>();
            this.titleRow = new JobSummary();
            this.isActive = isActive;
        }

        public BaseViewHolder createViewHolder(ViewGroup viewGroup, int viewType) {
            switch (viewType) {
                case 1:
                case 4:
                    // Title and job holders serve both sections' view types; every other type,
                    // meaning 3 or 6, gets the empty-state row.
                    return new TitleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_job_title, viewGroup, false));
                case 2:
                case 5:
                    return new ContentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_job_list, viewGroup, false), this);
                default:
                    return new EmptyJobsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_job_empty, viewGroup, false));
            }
        }

        int getJobCount() {
            return this.jobs.size();
        }

        @Override
        public void onClick(View view) {
            if (CustomerDetailAdapter.this.listener != null) {
                CustomerDetailAdapter.this.listener.onJobClick(view.getTag());
            }
        }

        /**
         * position is local to this section. Jobs start at local row 1, so local row 3 binds jobs.get(2).
         */
        public void bindViewHolder(BaseViewHolder baseViewHolder, int position) {
            switch (getItemViewType(position)) {
                case 1:
                case 4:
                    baseViewHolder.bind(this.titleRow);
                    return;
                case 2:
                case 5:
                    baseViewHolder.bind(this.jobs.get(position - 1));
                    return;
                case 3:
                    baseViewHolder.bind(true);
                    return;
                case 6:
                    baseViewHolder.bind(false);
                    return;
                default:
            }
        }

        public int getRowCount() {
            // An unloaded section reports zero rows, which hides it entirely, title included.
            if (!this.loaded) {
                return 0;
            }
            int size = this.jobs.size();
            if (size == 0) {
                size = 1;
            }
            // Adds the title row: 3 jobs give 4 rows, and no jobs give 2, a title plus the
            // empty-state row.
            return size + 1;
        }

        public int getItemViewType(int position) {
            if (!this.isActive) {
                timber.log.Timber.d("getItemViewType for position %d", Integer.valueOf(position));
            }
            if (position == 0) {
                return this.isActive ? 1 : 4;
            }
            // Any local position past 0 is the empty row when there are no jobs, otherwise a job
            // row; the position itself is not checked against the list size.
            if (this.jobs.size() == 0) {
                if (this.isActive) {
                    return 3;
                }
                return 6;
            } else if (this.isActive) {
                return 2;
            } else {
                return 5;
            }
        }

        public void addJob(Site2 job) {
            this.jobs.add(job);
        }

        void setLoaded(boolean loaded) {
            this.loaded = loaded;
        }

        /**
         * The active argument, not the section's own isActive, picks the format string; count
         * fills its placeholder, as in a title for 5 active jobs.
         */
        void updateTitle(int count, boolean active) {
            String resString = active ? context.getResources().getString(R.string.active_jobs) : context.getResources().getString(R.string.completed_jobs);
            this.titleRow.setTitle(String.format(resString, count));
        }
    }

    public static class TitleViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_job_title)
        TextView mJobs;

        TitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bind(Object obj) {
            JobSummary titleRow = (JobSummary) obj;
            this.mJobs.setTypeface(null, Typeface.BOLD);
            this.mJobs.setText(titleRow.getTitle());
        }
    }

    int getActiveJobCount() {
        return activeSection.getJobCount();
    }

    int getCompletedJobCount() {
        return completedSection.getJobCount();
    }

    void setActiveTitle(int count) {
        activeSection.updateTitle(count, true);
    }

    void setCompletedTitle(int count) {
        completedSection.updateTitle(count, false);
    }

    void addActiveJob(Site2 job) {
        activeSection.addJob(job);
    }

    void addCompletedJob(Site2 completedJob) {
        completedSection.addJob(completedJob);
    }

    void setActiveLoaded(boolean loaded) {
        activeSection.setLoaded(loaded);
    }

    void setCompletedLoaded(boolean loaded) {
        completedSection.setLoaded(loaded);
    }

    /**
     * Replaces the header state object rather than changing it; the new values show only after the
     * RecyclerView is notified and rebinds position 0.
     */
    void setHeaderStats(int position, float scrollOffset) {
        headerStats = new PageState();
        headerStats.setPosition(position);
        headerStats.setScrollOffset(scrollOffset);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // View type 0 falls to default and gets the stats header; 1-3 and 4-6 go to the section
        // that owns them.
        switch (viewType) {
            case 1:
            case 2:
            case 3:
                return activeSection.createViewHolder(viewGroup, viewType);
            case 4:
            case 5:
            case 6:
                return completedSection.createViewHolder(viewGroup, viewType);
            default:
                return new HeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_stat_header_2, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                baseViewHolder.bind(headerStats);
                return;
            case 1:
            case 2:
            case 3:
                // Shifts past the header: adapter position 3 becomes active-local row 2.
                activeSection.bindViewHolder(baseViewHolder, position - 1);
                return;
            case 4:
            case 5:
            case 6:
                // Also skips the active section's rows: with 3 active rows, adapter position 5
                // becomes completed-local row 1.
                completedSection.bindViewHolder(baseViewHolder, ((position - 1) - activeSection.getRowCount()));
                return;
            default:
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        // Active rows fill adapter positions 1 through the active row count; with 2 active jobs
        // that is positions 1 to 3, and position 4 maps to completed-local 0, the completed title.
        if (position <= activeSection.getRowCount()) {
            return activeSection.getItemViewType(position - 1);
        }
        return completedSection.getItemViewType(((position - 1) - activeSection.getRowCount()));
    }

    @Override
    public int getItemCount() {
        // One header row plus both sections: active with 2 jobs (3 rows) and completed with none
        // (2 rows) give 6; before either section is loaded the count is 1.
        return (activeSection.getRowCount() + 1) + completedSection.getRowCount();
    }
}
