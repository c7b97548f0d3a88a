/*
 * Feeds one RecyclerView dashboard made of an averages row, a pager of three charts, and list
 * sections for active jobs, crafts, job types and completed jobs. Each section has a title row and
 * shows one message row when its list is empty. Callers set each job total first and then push
 * data through the add methods. No method here calls a notify method, so the caller refreshes the
 * list. getItemCount, getItemViewType and onBindViewHolder each recompute the same section
 * boundaries and must agree. Row clicks come back to onClick through view tags and go on to a
 * SiteOverviewListener.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.BaseViewHolder;
import com.lorrimex.thetribetalentmanagement.models.CapitalChartItem;
import com.lorrimex.thetribetalentmanagement.models.WorkforceChartItem;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.ui.widget.GraphView;
import com.lorrimex.thetribetalentmanagement.utilities.CraftIcons;
import com.viewpagerindicator.CirclePageIndicator;

import app.model.Job;
import app.model.CrewSummary;
import app.model.SignedInInfo;
import app.model.JobSummary;
import app.model.CrewMember2;
import app.model.CraftSummary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Powers the site overview dashboard
 */
class SiteOverviewAdapter extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener {

    /**
     * Receives row clicks routed through onClick: a job row hands back its Job, and a craft hands
     * back its name and the crew members stored for it.
     */
    interface SiteOverviewListener {
        void onJobClick(Job job);

        void onCraftClick(String crewName, List<CrewMember2> crewMembers);
    }

    /**
     * These are the expected counts reported by the caller; they are compared with the list sizes
     * to decide when a section has fully loaded.
     */
    private int
            activeJobTotal, completedJobTotal;
    /**
     * Each flag becomes true once its list reaches its total, or when the total is zero. Until
     * then getItemCount leaves out that section's empty-message row, and for active jobs it also
     * leaves out every section below.
     */
    private boolean
            activeJobsLoaded = false,
            completedJobsLoaded = false;
    private List<Job>
            activeJobs,
            completedJobs;
    /**
     * craftItems and jobTypeItems feed both list rows and chart pages, while workforceItems appear
     * only on the third chart page.
     */
    private List<com.lorrimex.thetribetalentmanagement.models.ChartItem> craftItems, jobTypeItems, workforceItems;
    private Context context;
    private AverageStats averageStats;
    private JobSummary activeJobsSummary, completedJobsSummary, craftsSummary, jobTypesSummary;
    /**
     * Maps a craft name to its crew and is read only by onClick to answer craft clicks.
     */
    private HashMap<String, List<CrewMember2>> crewsByCraft;
    private SiteOverviewListener listener;

    SiteOverviewAdapter(Context context, SiteOverviewListener listener) {
        this.context = context;
        this.listener = listener;
        activeJobs = new ArrayList<>();
        completedJobs = new ArrayList<>();
        craftItems = new ArrayList<>();
        jobTypeItems = new ArrayList<>();
        workforceItems = new ArrayList<>();

        averageStats = new AverageStats();
        activeJobsSummary = new JobSummary();
        completedJobsSummary = new JobSummary();
        craftsSummary = new JobSummary();
        jobTypesSummary = new JobSummary();
        crewsByCraft = new HashMap<>();

        // The craft and job type titles are fixed here, while the two job titles are set only when
        // their totals arrive, because each total is part of its title text.
        craftsSummary.setTitle(this.context.getString(R.string.crafts_on_site));
        jobTypesSummary.setTitle(this.context.getString(R.string.job_types_on_site));
    }

    /**
     * Each section takes at least one row, so an empty list still leaves room for its message row;
     * zero active jobs gives 1 and five jobs give 5.
     */
    private int getActiveRowCount() {
        return activeJobs.size() == 0 ? 1 : activeJobs.size();
    }

    private int getCompletedRowCount() {
        return completedJobs.size() == 0 ? 1 : completedJobs.size();
    }

    private int getCraftRowCount() {
        return craftItems.size() == 0 ? 1 : craftItems.size();
    }

    private int getJobTypeRowCount() {
        return jobTypeItems.size() == 0 ? 1 : jobTypeItems.size();
    }

    /**
     * The active section is marked loaded when this add makes the size equal the total, so
     * setActiveJobTotal must come first. With a total of 3, the third add sets the flag, but adds
     * made while the total is still 0 never do.
     */
    void addActiveJob(Job job) {
        activeJobs.add(job);
        if (activeJobs.size() == activeJobTotal) {
            activeJobsLoaded = true;
        }
    }

    int getActiveJobCount() {
        return activeJobs.size();
    }

    int getCompletedJobCount() {
        return completedJobs.size();
    }

    public int getActiveJobTotal() {
        return activeJobTotal;
    }

    public int getCompletedJobTotal() {
        return completedJobTotal;
    }

    boolean hasCrafts() {
        return craftItems.size() > 0;
    }

    boolean hasJobTypes() {
        return jobTypeItems.size() > 0;
    }

    boolean hasWorkforce() {
        return workforceItems.size() > 0;
    }

    /**
     * A Job tag goes to onJobClick. A CrewSummary tag goes to onCraftClick only if crewsByCraft
     * has an entry under its name; otherwise the click is ignored. Views without a tag, and any
     * click while no listener is set, do nothing.
     */
    @Override
    public void onClick(View v) {
        if (listener != null && v.getTag() != null) {
            Object tag = v.getTag();
            if (tag instanceof Job) {
                listener.onJobClick((Job) tag);
            } else if (tag instanceof CrewSummary) {
                if (crewsByCraft.containsKey(((CrewSummary) tag).getName())) {
                    listener.onCraftClick(((CrewSummary) tag).getName(), crewsByCraft.get(((CrewSummary) tag).getName()));
                }
            }
        }
    }

    /**
     * Stores the total and formats it into the active section title. A total of zero counts as
     * loaded at once, because no addActiveJob call will follow to reach it.
     */
    void setActiveJobTotal(int total) {
        activeJobTotal = total;
        activeJobsSummary.setTitle(String.format(context.getResources().getString(R.string.active_jobs), total));
        if (total == 0) {
            activeJobsLoaded = true;
        }
    }

    /**
     * Works like setActiveJobTotal for the completed section: a total of 0 marks it loaded
     * immediately.
     */
    void setCompletedJobTotal(int total) {
        completedJobTotal = total;
        completedJobsSummary.setTitle(String.format(context.getResources().getString(R.string.completed_jobs), total));
        if (total == 0) {
            completedJobsLoaded = true;
        }
    }

    /**
     * Sets completedJobsLoaded when the size reaches completedJobTotal, so like addActiveJob it
     * relies on the total being set beforehand.
     */
    void addCompletedJob(Job job) {
        completedJobs.add(job);
        if (completedJobs.size() == completedJobTotal) {
            completedJobsLoaded = true;
        }
    }

    void addActiveJobs(List<Job> jobs) {
        for (Job job : jobs) {
            addActiveJob(job);
        }
    }

    /**
     * Wraps each craft as a chart item, so the same object serves both the craft list row and the
     * craft chart page.
     */
    void addCraft(CrewSummary craft) {
        craftItems.add(new com.lorrimex.thetribetalentmanagement.models.CategoryChartItem(craft));
    }

    void addCompletedJobs(List<Job> jobs) {
        for (Job job : jobs) {
            addCompletedJob(job);
        }
    }

    void addJobType(SignedInInfo jobType) {
        jobTypeItems.add(new CapitalChartItem(jobType));
    }

    /**
     * Workforce items feed only the third chart page and never get a list row.
     */
    void addWorkforce(CraftSummary craftSummary) {
        workforceItems.add(new WorkforceChartItem(craftSummary));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view types are 0 averages header, 1 chart pager, 2 section title, 3 job row, 4 craft
        // row, 5 job type row and 6 empty message. Craft and job type rows share one layout and
        // differ only in how their holder fills it.
        switch (viewType) {
            case 0:
                View averageStatView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_stat_header_3, parent, false);
                return new HeaderViewHolder(averageStatView, context);
            case 1:
                View graphView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_graph_header, parent, false);
                return new GraphViewHolder(graphView, context);
            case 2:
                View titleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_job_title, parent, false);
                return new TitleViewHolder(titleView);
            case 3:
                View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_job_list, parent, false);
                // The adapter itself is passed as the click listener, so job rows report back
                // through onClick.
                return new ContentViewHolder(contentView, this, context);
            case 4:
                View craftView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_job_secondary_content, parent, false);
                return new CraftViewHolder(craftView, context, this);
            case 5:
                View
                        jobTypeView =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_job_secondary_content, parent, false);
                return new JobTypeViewHolder(jobTypeView, context, this);
            case 6:
                View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_empty, parent, false);
                return new EmptyViewHolder(emptyView);
            default:
                return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_job_list, parent, false));
        }
    }

    /**
     * The values are stored as ready-made strings and shown as they are by the header row at
     * position 0.
     */
    void setAverages(String avgSite, String avgApache, String avgIndustry) {
        averageStats.setSiteExp(avgSite);
        averageStats.setApacheExp(avgApache);
        averageStats.setIndustryExp(avgIndustry);
    }

    // Rows: averages, graphs, active jobs, crafts, job types, completed jobs; each list section has a title row
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Let A, C and J be the active, craft and job type row counts, each at least 1. Active
        // rows start at 3, the crafts title is at 3+A and craft rows start at 4+A. The job types
        // title is at 4+A+C, job type rows start at 5+A+C, and the completed title is at 5+A+C+J.
        // For example, with 2 jobs, no crafts and 3 job types: jobs 3–4, crafts title 5, message
        // 6, job types title 7, job types 8–10, completed title 11.
        if (position == 0) {
            holder.bind(averageStats);
        } else if (position == 1) {
            // The pages hold references to the adapter's own lists, not copies, in the order job
            // types, crafts, workforce, and GraphPagerAdapter expects exactly three.
            List<List<com.lorrimex.thetribetalentmanagement.models.ChartItem>> pages = new ArrayList<>();
            pages.add(this.jobTypeItems);
            pages.add(this.craftItems);
            pages.add(this.workforceItems);
            holder.bind(pages);
        } else if (position == 2) {
            holder.bind(activeJobsSummary);
        } else if (position == 3) {
            // Position 3 is either the first job or the empty message, matching view type 3 or 6
            // from getItemViewType.
            if (activeJobs.size() == 0) {
                holder.bind(context.getString(R.string.there_are_no_active_jobs));
            } else {
                holder.bind(activeJobs.get(0));
            }
        } else if (position < 3 + getActiveRowCount()) {
            holder.bind(activeJobs.get(position - 3));
        } else if (position == 3 + getActiveRowCount()) {
            holder.bind(craftsSummary);
        } else if (position < ((3 + getActiveRowCount() + 1) + getCraftRowCount())) {
            if (craftItems.size() == 0) {
                holder.bind(context.getString(R.string.there_are_no_crafts));
            } else {
                // The 4 covers the averages and chart rows plus two titles; with A=2, position 6
                // gives index 6−2−3−1 = 0.
                holder.bind(craftItems.get(position - getActiveRowCount() - 3 - 1));
            }
        } else if (position == 3 + getActiveRowCount() + 1 + getCraftRowCount()) {
            holder.bind(jobTypesSummary);
        } else if (position < (3 + getActiveRowCount() + 1 + getCraftRowCount() + 1 + getJobTypeRowCount())) {
            if (jobTypeItems.size() == 0) {
                holder.bind(context.getString(R.string.there_are_no_job_types));
            } else {
                // The 5 covers the two top rows plus three titles; with A=2 and C=1, position 8
                // gives index 8−2−1−3−2 = 0.
                holder.bind(jobTypeItems.get(position - getActiveRowCount() - getCraftRowCount() - 3 - 2));
            }
        } else if (position == 3 + getActiveRowCount() + 1 + getCraftRowCount() + 1 + getJobTypeRowCount()) {
            holder.bind(completedJobsSummary);
        } else {
            if (completedJobs.size() == 0) {
                holder.bind(context.getString(R.string.there_are_no_completed_jobs));
            } else {
                // The 6 covers the two top rows plus four titles; with A=2, C=1 and J=3, position
                // 12 gives 12−2−1−3−3−3 = 0.
                holder.bind(completedJobs.get(position - getActiveRowCount() - getCraftRowCount() - getJobTypeRowCount() - 3 - 3));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // This must stay in step with onBindViewHolder, because each holder casts what it is
        // given, and a type that disagrees with the bound object fails with a ClassCastException.
        // Positions 0, 1 and 2 serve as their own view types.
        if (position == 0 || position == 1 || position == 2) {
            return position;
        } else if (position == 3) {
            if (activeJobs.size() == 0) {
                return 6;
            } else {
                return 3;
            }
        } else if (position < 3 + getActiveRowCount()) {
            return 3;
        } else if (position == 3 + getActiveRowCount()) {
            // Every section title uses type 2, whichever section it heads, and is filled from that
            // section's JobSummary.
            return 2;
        } else if (position < (3 + getActiveRowCount() + 1 + getCraftRowCount())) {
            if (craftItems.size() == 0) {
                return 6;
            } else {
                return 4;
            }
        } else if (position == 3 + getActiveRowCount() + 1 + getCraftRowCount()) {
            return 2;
        } else if (position < (3 + getActiveRowCount() + 1 + getCraftRowCount() + 1 + getJobTypeRowCount())) {
            if (jobTypeItems.size() == 0) {
                return 6;
            } else {
                return 5;
            }
        } else if (position == 3 + getActiveRowCount() + 1 + getCraftRowCount() + 1 + getJobTypeRowCount()) {
            return 2;
        } else {
            if (completedJobs.size() == 0) {
                return 6;
            } else {
                return 3;
            }
        }
    }

    @Override
    public int getItemCount() {
        // With no active jobs and none loaded, this gives 2+1 = 3 rows (averages, charts, active
        // title), so no empty message shows yet. Once loaded with no jobs it gives 3+1 = 4, which
        // adds the message row, and with five jobs it gives 3+5 = 8.
        int activeJobRowCount = activeJobs.size() > 0 || activeJobsLoaded ? 3 : 2;
        int totalRowCount = activeJobRowCount + getActiveRowCount();
        // The sections below the active jobs appear only once all active jobs are loaded
        if (activeJobsLoaded) {
            totalRowCount = totalRowCount + getCraftRowCount() + 1 + getJobTypeRowCount() + 1;
            // The same trick applies to completed jobs: while they are unloaded and empty, only
            // their title row is added (0+1); once loaded, the title and the message row are both
            // added.
            if (completedJobs.size() > 0 || completedJobsLoaded) {
                totalRowCount = totalRowCount + 1;
            }
            totalRowCount = totalRowCount + getCompletedRowCount();
        }
        return totalRowCount;
    }

    /**
     * Shows the three averages held in AverageStats as a title, a value and a unit each; the
     * titles and units come from string resources on every bind, not from the data.
     */
    static class HeaderViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_first_block_count)
        TextView averageSiteExp;
        @BindView(R.id.tv_first_text)
        TextView averageSiteExpTitle;
        @BindView(R.id.tv_first_unit)
        TextView averageSiteExpUnit;
        @BindView(R.id.tv_second_block_count)
        TextView averageApacheExp;
        @BindView(R.id.tv_second_text)
        TextView averageApacheExpTitle;
        @BindView(R.id.tv_second_unit)
        TextView averageApacheExpUnit;
        @BindView(R.id.tv_third_block_count)
        TextView averageIndustryExp;
        @BindView(R.id.tv_third_text)
        TextView averageIndustryExpTitle;
        @BindView(R.id.tv_third_unit)
        TextView averageIndustryExpUnit;
        private Context context;

        HeaderViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
        }

        @Override
        public void bind(Object object) {
            averageSiteExpTitle.setText(R.string.average_site_exp2);
            averageApacheExpTitle.setText(R.string.average_apache_exp2);
            averageIndustryExpTitle.setText(R.string.average_industry_exp2);
            // Position 0 binds averageStats, so this cast holds as long as the view types stay in
            // step.
            AverageStats averageStats = (AverageStats) object;
            averageSiteExp.setText(averageStats.getSiteExp());
            averageApacheExp.setText(averageStats.getApacheExp());
            averageIndustryExp.setText(averageStats.getIndustryExp());
            averageSiteExpUnit.setText(context.getString(R.string.mos));
            averageApacheExpUnit.setText(context.getString(R.string.yrs));
            averageIndustryExpUnit.setText(context.getString(R.string.yrs));
        }
    }

    /**
     * Hosts the three chart pages in a ViewPager with a dot indicator. Each bind builds a fresh
     * GraphPagerAdapter, so rebinding rebuilds the pages from the current list contents.
     */
    static class GraphViewHolder extends BaseViewHolder {

        private List<List<com.lorrimex.thetribetalentmanagement.models.ChartItem>> pages;
        private GraphPagerAdapter pagerAdapter;
        private Context context;
        @BindView(R.id.graph_view_pager)
        ViewPager viewPager;
        @BindView(R.id.graph_view_pager_indicator)
        CirclePageIndicator viewPagerIndicator;

        GraphViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void bind(Object object) {
            // The cast to ArrayList matches what onBindViewHolder builds; any other List type
            // would fail here.
            pages = (ArrayList<List<com.lorrimex.thetribetalentmanagement.models.ChartItem>>) object;
            pagerAdapter = new GraphPagerAdapter(context);
            pagerAdapter.setPages(pages);
            viewPager.setAdapter(pagerAdapter);
            // setViewPager needs the pager to already have an adapter, so these two calls must
            // stay in this order.
            viewPagerIndicator.setViewPager(viewPager);
        }

        /**
         * Creates one GraphView per page on demand and returns the page view itself as ViewPager's
         * key object. That is why isViewFromObject compares by identity and destroyItem removes
         * that same view.
         */
        static class GraphPagerAdapter extends PagerAdapter {

            private List<List<com.lorrimex.thetribetalentmanagement.models.ChartItem>> pages;
            private Context context;

            public GraphPagerAdapter(Context context) {
                this.context = context;
            }

            @Override
            public int getCount() {
                // The count is fixed at three to match the lists added in onBindViewHolder, and
                // setPages must be called before the pager asks for a page.
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup collection, int position) {
                LayoutInflater inflater = LayoutInflater.from(context);
                List<com.lorrimex.thetribetalentmanagement.models.ChartItem> items = pages.get(position);
                // Every page gets the same fixed label, whatever its data.
                GraphView view = new GraphView(context, items, "CRAFTSMEN");
                collection.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup collection, int position, @NonNull Object view) {
                collection.removeView((View) view);
            }

            public void setPages(List<List<com.lorrimex.thetribetalentmanagement.models.ChartItem>> pages) {
                this.pages = pages;
            }
        }
    }

    /**
     * Fills a job row from a Job and tags the row with it, so the shared click listener, the
     * adapter, can tell which job was tapped.
     */
    public static class ContentViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_address)
        TextView mAddress;
        @BindView(R.id.tv_job_number)
        TextView mJobNumber;
        @BindView(R.id.tv_total_hour)
        TextView mTotalHours;
        @BindView(R.id.tv_craftsmen_count)
        TextView mCraftsmenCount;
        @BindView(R.id.tv_craftsmen_count_container)
        View mCountContainer;
        @BindView(R.id.tv_signed_in_count)
        TextView mSignedCount;
        OnClickListener listener;
        private Context context;

        public ContentViewHolder(View itemView, OnClickListener listener, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            this.context = context;
        }

        @Override
        public void bind(Object object) {
            Job job = (Job) object;
            // The tag and listener are reset on every bind because recycled rows are reused for
            // other jobs.
            itemView.setTag(job);
            itemView.setOnClickListener(listener);
            String address = job.getAddressString();
            mAddress.setText(address);
            // TextUtils.isEmpty treats null as empty, so a job without an address hides the line
            // instead of leaving a blank gap.
            mAddress.setVisibility(TextUtils.isEmpty(address) ? View.GONE : View.VISIBLE);
            mJobNumber.setText(job.getNumber());
            mName.setText(job.getName());
            // Every comma in the formatted text is turned into a dot, so a result such as 12,5
            // displays as 12.5.
            mTotalHours.setText(String.format(itemView.getContext().getString(R.string.total_man_hours_count),
                    job.getTotalManHours()).replace(",", "."));
            // Only the visibility depends on the live-feed setting; the assigned count text is
            // filled either way.
            mCraftsmenCount.setVisibility(PermissionHandler.getInstance().isLiveFeedOn() ? View.VISIBLE : View.GONE);
            mCraftsmenCount.setText(context.getString(R.string.assigned_count_number_live, job.getAssignedCount()));
            mSignedCount.setText(String.valueOf(job.getSignedInCount()));
        }
    }

    /**
     * Shows a job type's raw name and signed-in count, and unlike CraftViewHolder it loads no
     * icon.
     */
    private class JobTypeViewHolder extends SecondContentViewHolder {

        JobTypeViewHolder(View itemView, Context context, OnClickListener listener) {
            super(itemView, context, listener);
        }

        @Override
        String getDisplayName(Object object) {
            return ((com.lorrimex.thetribetalentmanagement.models.ChartItem) object).getName();
        }

        @Override
        int getCount(Object object) {
            return (int) ((com.lorrimex.thetribetalentmanagement.models.ChartItem) object).getSignedInCount();
        }
    }

    /**
     * Shows the craft's localized name and count, then loads its icon with Glide. The raw name is
     * kept for the icon lookup because the display name is localized.
     */
    private class CraftViewHolder extends SecondContentViewHolder {

        CraftViewHolder(View itemView, Context context, OnClickListener listener) {
            super(itemView, context, listener);
        }

        @Override
        String getDisplayName(Object object) {
            return CraftIcons.getLocalizedName(context, ((com.lorrimex.thetribetalentmanagement.models.ChartItem) object).getName());
        }

        @Override
        int getCount(Object object) {
            return (int) ((com.lorrimex.thetribetalentmanagement.models.ChartItem) object).getSignedInCount();
        }

        String getRawName(Object object) {
            return ((com.lorrimex.thetribetalentmanagement.models.ChartItem) object).getName();
        }

        @Override
        public void bind(Object object) {
            super.bind(object);
            String name = getRawName(object);
            com.bumptech.glide.Glide.with(context).load(CraftIcons.getIconResource(context, name)).into(mCraftImage);
        }
    }

    /**
     * Shared row for craft and job type items: bind tags the row with the item and fills the name
     * and count through the two abstract methods that subclasses supply.
     */
    abstract static class SecondContentViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_craft)
        ImageView mCraftImage;
        @BindView(R.id.tv_craft)
        TextView mCraftName;
        @BindView(R.id.tv_craftsmen_count)
        TextView mCraftsmenCount;
        OnClickListener listener;
        Context context;

        SecondContentViewHolder(View itemView, Context context, OnClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
            this.listener = listener;
        }

        abstract String getDisplayName(Object object);

        abstract int getCount(Object object);

        @Override
        public void bind(Object object) {
            itemView.setTag(object);
            itemView.setOnClickListener(listener);
            String name = getDisplayName(object);
            int count = getCount(object);
            mCraftName.setText(name);
            mCraftsmenCount.setText(String.valueOf(count));
        }
    }

    /**
     * Section header row that expects a JobSummary and shows its title in bold.
     */
    public static class TitleViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_job_title)
        TextView mJobs;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(Object object) {
            JobSummary summary = (JobSummary) object;
            mJobs.setTypeface(null, Typeface.BOLD);
            mJobs.setText(summary.getTitle());
        }
    }

    /**
     * Shows the message string that onBindViewHolder passes for an empty section.
     */
    class EmptyViewHolder extends BaseViewHolder {

        @BindView(R.id.empty_tv)
        TextView emptyTv;

        EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(Object object) {
            emptyTv.setText((String) object);
        }
    }
}
