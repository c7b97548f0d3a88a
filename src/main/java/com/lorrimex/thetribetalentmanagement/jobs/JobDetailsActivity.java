/*
 * Shows one job as a tabbed screen. onCreate reads the job id, source and optional title from the
 * intent, inflates the job layout into the activity_content area and calls loadJob. Until the
 * response arrives the pager has no adapter. Which tabs appear depends on the PermissionHandler
 * flags read in setupTabs. A saved crew mix edit relaunches the activity with the same intent, and
 * subscriptions held in disposables are cleared in onDestroy.
 */
package com.lorrimex.thetribetalentmanagement.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;
import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.TabPagerAdapter;
import com.lorrimex.thetribetalentmanagement.attendance.AttendanceFragment;
import com.lorrimex.thetribetalentmanagement.databinding.JobDetailsBinding;
import com.lorrimex.thetribetalentmanagement.jobs.myteam.MyCrewFragment;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;

import app.model.Job;
import app.model.request.JobSortQuery;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Details of one job: loads the job by the id in the "JobDetails_Job" extra, then shows its tabs
 * (crew mix, team, attendance) as the user's permissions allow.
 */
public class JobDetailsActivity extends BaseActionbarActivity {

    /** The job id extra, set by the jobs list, customer detail and site overview. */
    public static final String JOB_KEY = "JobDetails_Job";

    /** Optional title extra: the job number, or its name when it has no number. */
    public static final String JOB_TITLE_KEY = "JobDetails_Job_Title";

    /** Request code EditCrewMixActivity is started with from the crew mix tab. */
    private static final int EDIT_CREW_MIX_REQUEST = 10290;

    /** Appended to the "from" extra to name this screen in navigation tracking. */
    private final String screenSuffix = ".jobDetails";

    /**
     * The shared PermissionHandler instance. Its crew mix and attendance flags are read only when
     * the tabs are built, so later changes do not alter an open screen.
     */
    private final PermissionHandler features = PermissionHandler.Companion.getInstance();
    /**
     * Holds the job request's subscription so onDestroy can dispose it. A late response then never
     * reaches onJobLoaded or onJobError on a destroyed activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private JobDetailsBinding binding;
    private ViewPager pager;
    private TabLayout tabs;
    /**
     * Zero when the extra is missing, in which case the overview request is sent with job id 0.
     */
    private int jobId;
    /**
     * Null when the "from" extra is absent. String concatenation then turns the tracked name into
     * "null.jobDetails".
     */
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        jobId = getIntent().getIntExtra(JOB_KEY, 0);
        from = getIntent().getStringExtra("from");
        String title = getIntent().getStringExtra(JOB_TITLE_KEY);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        ViewGroup content = findViewById(R.id.activity_content);
        // attachToRoot true adds the job layout as a child of activity_content. The pager and tabs
        // are then found by id inside the binding's root.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_job_details, content, true);
        pager = binding.getRoot().findViewById(R.id.job_details_pager);
        tabs = binding.getRoot().findViewById(R.id.job_details_tabs);

        AnalyticsTracker.instance.trackNavigation(from + screenSuffix);
        loadJob();
    }

    /** Fetches the job overview; the tabs are built once it arrives, since each tab needs the job. */
    private void loadJob() {
        JobSortQuery query = new JobSortQuery();
        query.setJobId(jobId);
        showProgress(getString(R.string.loading), false);
        disposables.add(getUserService().getJobOverview(query).subscribe(this::onJobLoaded, this::onJobError));
    }

    private void onJobLoaded(Job job) {
        dismissProgress();
        // A title passed in the intent wins, and only without one is the title taken from the job.
        // The job's number is used if it is non-empty; otherwise its name is used.
        if (TextUtils.isEmpty(getIntent().getStringExtra(JOB_TITLE_KEY))) {
            setTitle(TextUtils.isEmpty(job.getNumber()) ? job.getName() : job.getNumber());
        }
        setupTabs(job);
    }

    private void onJobError(Throwable error) {
        dismissProgress();
        // The tabs are never built on failure, so after the snackbar the pager stays empty;
        // nothing here retries.
        Snackbar.make(binding.getRoot(), R.string.could_not_load_data, Snackbar.LENGTH_LONG).show();
    }

    /** Tabs in order: crew mix if allowed, the job's team, attendance if allowed. */
    private void setupTabs(Job job) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        String source = from + screenSuffix;

        if (features.getCanViewCrewMix()) {
            CrewMixFragment crewMix = new CrewMixFragment();
            AnalyticsTracker.instance.setFragmentSource(crewMix, source);
            crewMix.setJob(job);
            // Only the crew mix and attendance titles are upper-cased. The team tab title is used
            // as the string resource gives it.
            adapter.addFragment(crewMix, getString(R.string.crew_mix).toUpperCase());
        }

        MyCrewFragment team = new MyCrewFragment();
        AnalyticsTracker.instance.setFragmentSource(team, source);
        team.setSelectedJob(job);
        adapter.addFragment(team, getString(R.string.my_crew));

        if (features.getCanViewAttendance()) {
            AttendanceFragment attendance = new AttendanceFragment();
            AnalyticsTracker.instance.setFragmentSource(attendance, source);
            attendance.setProfile(job);
            adapter.addFragment(attendance, getString(R.string.attendance).toUpperCase());
        }

        pager.setAdapter(adapter);
        tabs.setupWithViewPager(pager);
        // With neither permission only the team tab exists, the count is 1 and the tab strip is
        // hidden. With both permissions the count is 3 and all three tabs show.
        tabs.setVisibility(adapter.getCount() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Saved crew mix targets change the job: the screen is started again, so every tab is
        // built afresh from the job as it now stands.
        if (requestCode == EDIT_CREW_MIX_REQUEST && resultCode == Activity.RESULT_OK) {
            // Relaunching with getIntent() keeps the job id, source and title extras, so the new
            // instance loads the same job.
            startActivity(getIntent());
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate. Finishing returns to whichever
        // screen launched this one rather than to a fixed parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
