/*
 * Shows a job's crew mix: signed-in and target craftsmen counts and wages at the top, then a list
 * of craft title rows, each followed by its skill-level rows. The host must call setJob before the
 * view is created, because onViewCreated only fills the screen when a job is already set;
 * otherwise the loading state from onCreateView stays up. bindData turns the job's per-craft
 * statistics into JobSummary and CraftWageSummary entries for CrewMixAdapter. Tapping a level row
 * opens CraftsmenListActivity filtered by job, craft and level. The edit menu item opens
 * EditCrewMixActivity with the current targets.
 */
package com.lorrimex.thetribetalentmanagement.jobs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.BaseFragment;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;
import com.lorrimex.thetribetalentmanagement.profile.RecyclerItemClickListener;
import com.lorrimex.thetribetalentmanagement.utilities.AppHelper;

import app.model.CraftWageSummary;
import app.model.CraftsmenStatByCraftDO;
import app.model.Job;
import app.model.JobSummary;
import app.model.StaffingSummary;
import app.model.StaffingSummaryEntry;

/**
 * Fragment for showing the crew mix information of a job.
 */
public class CrewMixFragment extends BaseFragment implements RecyclerItemClickListener.OnItemClickListener {

    AppHelper prefs;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_layout)
    View mProgressLayout;
    @BindView(R.id.total_craftsmen)
    TextView mTotalCraftsmenView;
    @BindView(R.id.average_wage)
    TextView mAverageWageView;
    @BindView(R.id.target_craftsmen)
    TextView mTargetCraftsmenView;
    @BindView(R.id.target_wage)
    TextView mTargetWageView;
    @BindView(R.id.tv_loading)
    TextView mTvLoading;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    private CrewMixAdapter adapter = new CrewMixAdapter();
    private Job job;
    private String screenSuffix = ".crewMix";

    /**
     * Counts as loading when there is no view yet, or when both the progress layout and its
     * spinner are visible. The empty state hides the spinner, so it does not count as loading.
     */
    private boolean isLoading() {
        if (getView() == null) return true;
        if (mProgressLayout.getVisibility() == View.VISIBLE && mProgressBar.getVisibility() == View.VISIBLE) {
            return true;
        }

        return false;
    }

    /**
     * Requires job to be set and the bound views to exist. The adapter is cleared and refilled on
     * each call, so a repeat call replaces the rows rather than duplicating them.
     */
    private void bindData() {
        mTotalCraftsmenView.setText(String.valueOf(job.getSignedInCount()));
        mTargetCraftsmenView.setText(String.valueOf(job.getTargetCount()));
        // Shows two decimals in the default locale; for example, 27.5 becomes "27.50", or "27,50"
        // in a decimal-comma locale.
        mAverageWageView.setText(String.format("%.2f", job.getSignedInAverageWageRate()));
        mTargetWageView.setText(String.valueOf(job.getTargetAverageWageRate()));
        mRecyclerView.setAdapter(adapter);
        adapter.clear();

        for (CraftsmenStatByCraftDO craftsmenStatByCraftDO : job.getCountByCrafts()) {

            JobSummary titleOutput = new JobSummary();
            // A title row reads as the craft name plus its signed-in count, for example
            // "Electrician (4)".
            titleOutput.setTitle(craftsmenStatByCraftDO.getName() + " (" + craftsmenStatByCraftDO.getSignedInCount() + ")");
            adapter.addTitleItem(titleOutput);

            for (StaffingSummaryEntry staffingSummaryEntry : craftsmenStatByCraftDO.getLevels()) {
                StaffingSummary staffingSummary = staffingSummaryEntry;
                CraftWageSummary wageOutput = new CraftWageSummary();
                // Each level row also carries the craft and level ids and the craft name, which
                // onItemClick needs to build the craftsmen list request.
                wageOutput.setCount(staffingSummary.getSignedInCount());
                wageOutput.setLevelId(staffingSummary.getId());
                wageOutput.setLevel(staffingSummary.getName());
                wageOutput.setCraftId(craftsmenStatByCraftDO.getId());
                wageOutput.setCraft(craftsmenStatByCraftDO.getName());
                wageOutput.setAverageWage(staffingSummary.getAverageWageRate());
                adapter.addLevelItem(wageOutput);

            }
        }
        // Needed because addTitleItem and addLevelItem do not notify the RecyclerView themselves.
        adapter.notifyDataSetChanged();

        // The menu has been hidden since onCreateView and is shown here only when this fragment is
        // the visible page.
        if (getUserVisibleHint()) {
            setMenuVisibility(true);
        }
        showContent();
        // With no crafts, the progress layout is reused to show the no-craftsman message without
        // the spinner. This happens only when the fragment is visible; otherwise the empty list
        // stays shown.
        if (adapter.getItemCount() == 0 && getUserVisibleHint()) {
            showEmptyState();
        }

    }

    private void showEmptyState() {
        mProgressLayout.setVisibility(View.VISIBLE);
        mTvLoading.setText(R.string.no_craftsman_associated_with_this_job);
        mProgressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
    }

    public void showLoading() {
        mProgressLayout.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
        mTvLoading.setText(R.string.loading);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View view, int position) {
        Object item = adapter.getItem(position);
        // Title rows are ignored; only level rows open a list.
        if (!(item instanceof CraftWageSummary)) return;
        CraftWageSummary wageRecord = (CraftWageSummary) item;

        Intent intent = new Intent(getActivity(), CraftsmenListActivity.class);
        intent.putExtra("type", CraftsmenListActivity.ListType.jobCraftSkillLevel);
        // The title joins the craft and level names, for example "Electrician , Journeyman".
        intent.putExtra("title", String.format("%s , %s", wageRecord.getCraft(), wageRecord.getLevel()));
        intent.putExtra("job_id", job.getId());
        intent.putExtra("craft_id", wageRecord.getCraftId());
        intent.putExtra("skill_level_id", wageRecord.getLevelId());
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    public void setJob(Job job) {
        this.job = job;
    }

    public void showContent() {
        mProgressLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crew_mix, container, false);
        ButterKnife.bind(this, view);
        ApacheApp.getInstance().getAppComponent().injectBaseFragment(this);
        setHasOptionsMenu(true);

        // Keeps the edit menu hidden while loading; bindData or setUserVisibleHint shows it later.
        setMenuVisibility(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), this));
        showLoading();
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.edit) {
            Intent intent = new Intent(getActivity(), EditCrewMixActivity.class);
            intent.putExtra("job_id", job.getId());
            intent.putExtra("job_number", job.getNumber());
            intent.putExtra("target_craftsmen", job.getTargetCount());
            intent.putExtra("target_wage", job.getTargetAverageWageRate());
            // Started from the host activity, so result code 10290 arrives in the activity's
            // onActivityResult, not in this fragment's.
            getActivity().startActivityForResult(intent, 10290);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (job != null) {
            bindData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The menu is shown only on the visible page once loading has ended, so the edit action is
        // not offered before the data is shown.
        if (!isLoading() && isVisibleToUser) {
            setMenuVisibility(true);
        } else {
            setMenuVisibility(false);
        }

        if (isVisibleToUser) {
            // Reads "from" from the arguments, so the fragment must be created with an arguments
            // bundle. The tracked screen name is that value with ".crewMix" appended.
            AnalyticsTracker.instance.trackNavigation(getArguments().getString("from") + screenSuffix);
        }
    }
}
