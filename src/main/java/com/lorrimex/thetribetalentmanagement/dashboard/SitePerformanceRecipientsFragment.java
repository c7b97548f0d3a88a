/*
 * Shows a site's review or trophy recipients as counts of site, crews, jobs and assigned
 * craftsmen. onCreate reads the mode and site id. onCreateView shows zero counts and requests the
 * site's performance data. showPerformance stores that data in performance, tags each entry with
 * its worker type and displays the counts. The click handlers open lists or a trophy dialog from
 * the stored data and do nothing until it has arrived. Screens started for a result send back
 * changed lists or counts, which onActivityResult writes into performance.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;
import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.dashboard.reviews.mycraftsmen.ReviewActivity;
import com.lorrimex.thetribetalentmanagement.jobs.CraftsmenListActivity;
import com.lorrimex.thetribetalentmanagement.profile.trophy.AddTrophyDialog;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import app.api.ApiRepository;
import app.model.ReviewMode;
import app.model.Trophy;
import app.model.Worker2;
import app.site.crewdata.SiteAssignment;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SitePerformanceRecipientsFragment extends Fragment implements AddTrophyDialog.TrophyListener {

    /**
     * Used in onCreateView and handed to the trophy dialog, so it must be non-null by then.
     */
    ApiRepository repository;
    @BindView(R.id.tv_site_jobs)
    TextView siteJobsTextView;
    @BindView(R.id.tv_site_crews)
    TextView siteCrewsTextView;
    @BindView(R.id.tv_site_craftsman)
    TextView siteCraftsmanTextView;
    @BindView(R.id.tv_job_types)
    TextView siteTextView;
    @BindView(android.R.id.progress)
    ProgressBar progressBar;

    /**
     * Null until the first response arrives; each click handler and onActivityResult checks it
     * first.
     */
    private SiteAssignment performance;
    private Disposable performanceRequest;
    /**
     * REVIEW or TROPHY decides where a site click leads and which analytics suffix is tracked.
     */
    private ReviewMode mode;
    private int siteId;
    private String reviewsSuffix = ".reviews";
    private String trophiesSuffix = ".trophies";
    private String sitesListSuffix = ".sitesList";

    @Override
    public void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        ApacheApp
                .getInstance()
                .getAppComponent()
                .injectSitePerformanceRecipientsFragment(this);

        // MODE_KEY is read as an int ordinal here, as SiteDetailFragment stores it, while the
        // intents this class sends carry the enum itself.
        mode = ReviewMode.fromInt(getArguments().getInt("MODE_KEY"));
        // The site id comes from the host activity's intent and falls back to 0.
        siteId = getActivity().getIntent().getIntExtra("site_id_key",0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_site_performance_recipients, container, false);
        ButterKnife.bind(this, view);

        siteTextView.setText(R.string.site);
        // Zero placeholders are shown until the response arrives.
        siteJobsTextView.setText(getString(R.string.site_jobs, 0));
        siteCrewsTextView.setText(getString(R.string.site_crews, 0));
        siteCraftsmanTextView.setText(getString(R.string.site_craftsman_with_literal, 0));

        progressBar.setVisibility(View.VISIBLE);

        // The disposable is kept so that onDestroyView can stop callbacks into a destroyed view.
        performanceRequest = repository
                .getSitePerformanceRecipients(siteId)
                .subscribe(this::showPerformance,
                        this::onLoadError);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        performanceRequest.dispose();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // This compares the raw ordinal from the arguments, and any mode other than REVIEW is
            // tracked as trophies.
            if (getArguments().getInt("MODE_KEY") == ReviewMode.REVIEW.ordinal()) {
                AnalyticsTracker.instance.trackNavigation(getArguments().getString("from") + reviewsSuffix);
            } else {
                AnalyticsTracker.instance.trackNavigation(getArguments().getString("from") + trophiesSuffix);
            }
        }
    }

    private void showPerformance(SiteAssignment response) {

        performance = response;

        // Types are set before anything is shown or sent on, so recipients later passed to other
        // screens carry their kind.
        assignRecipientTypes(performance);

        siteJobsTextView.setText(getString(R.string.site_jobs, response.getJobs()
                .size()));
        siteCrewsTextView.setText(getString(R.string.site_crews, response.getCrews()
                .size()));
        // The craftsmen figure is a stored count rather than a list size, and it is the value
        // onActivityResult updates for craftsman results.
        siteCraftsmanTextView.setText(getString(R.string.site_craftsman_with_literal, response.getCraftsmenAssignedCount()));

        progressBar.setVisibility(View.GONE);
    }

    private void assignRecipientTypes(SiteAssignment response) {
        response.getSite()
                .setType(Worker2.WorkerType.Site);

        for (Worker2 recipient : response.getCrews()) {
            recipient.setType(Worker2.WorkerType.Crew);
        }

        for (Worker2 recipient : response.getJobs()) {
            recipient.setType(Worker2.WorkerType.Job);
        }
    }

    private void onLoadError(Throwable e) {
        Toast.makeText(getActivity(), R.string.failure, Toast.LENGTH_LONG).show();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every request here uses code 0, so the result data alone decides what is updated. A
        // result with no data changes nothing, nor does one that reaches a recreated screen before
        // its reload, which brings the saved changes anyway.
        if (data == null || performance == null) {
            return;
        }

        // The type picks the branch: Craftsman updates only the count, Crew or Job replaces that
        // list, and a missing or other type leaves the lists as they are.
        Worker2.WorkerType type = (Worker2.WorkerType)data.getSerializableExtra(PerformanceRecipientsActivity.RECIPIENT_TYPE_KEY);

        if (type == Worker2.WorkerType.Craftsman) {
            // The count falls back to 0 when the extra is absent.
            performance.setCraftsmenAssignedCount(data.getIntExtra("assigned_craftsmen_count", 0));
        } else {
            ArrayList<Worker2> recipients = data.getParcelableArrayListExtra(PerformanceRecipientsActivity.REVIEW_RECIPIENTS_KEY);

            if ((type != null) && (recipients != null)) {
                switch (type) {
                    case Crew:
                        performance.setCrews(recipients);
                        break;

                    case Job:
                        performance.setJobs(recipients);
                        break;
                }
            }
        }

        // Whatever the type, a returned "review_recipient" replaces the site entry.
        Worker2 recipient = data.getParcelableExtra("review_recipient");

        if (recipient != null) {
            performance.setSite(recipient);
        }
    }

    @OnClick(R.id.layout_site)
    public void siteClicked() {
        if (performance == null) {
            return;
        }

        if (performance.getSite().getAssignedCount() == 0) {
            return;
        }

        final Worker2 site = performance.getSite();

        if (site == null) {
            return;
        }

        // REVIEW opens the review screen for the site; any other mode opens the add-trophy dialog.
        if (mode == ReviewMode.REVIEW) {
            Intent intent = new Intent(getActivity(), ReviewActivity.class);
            intent.putExtra("key_performance_recipient", site);

            // The onward "from" is ReviewActivity's own suffix, while the tracked path is built
            // from this fragment's chain.
            intent.putExtra("from", ReviewActivity.siteSuffix);
            AnalyticsTracker.instance.trackNavigation(getArguments().getString("from") + reviewsSuffix + sitesListSuffix + ReviewActivity.reviewSuffix);

            // Request code 0, as in every launch here; onActivityResult goes by the returned data
            // alone.
            startActivityForResult(intent, 0);
        } else {
            AddTrophyDialog dialog = AddTrophyDialog.newInstance(null);
            dialog.setUserService(repository);
            dialog.setJob(performance.getSite());
            dialog.setShareText(AddTrophyDialog.TROPHY_TYPE + AddTrophyDialog.SITE_TYPE);
            dialog.show(getChildFragmentManager(), "AddTrophy");
            AnalyticsTracker.instance.trackNavigation(getArguments().getString("from") + trophiesSuffix + sitesListSuffix + AddTrophyDialog.TROPHY_TYPE);
        }
    }

    @OnClick(R.id.layout_site_crews)
    public void siteCrewsClicked() {
        if (performance == null) {
            return;
        }

        List<Worker2> crews = performance.getCrews();

        // An empty crew list opens nothing.
        if (crews.isEmpty()) {
            return;
        }

        Intent intent = new Intent(getActivity(), PerformanceRecipientsActivity.class);
        // The list is copied into a new ArrayList because putParcelableArrayListExtra needs an
        // ArrayList, while getCrews returns a List.
        intent.putParcelableArrayListExtra(PerformanceRecipientsActivity.RECIPIENTS_KEY, new ArrayList<>(crews));
        intent.putExtra(PerformanceRecipientsActivity.TITLE_KEY, getString(R.string.site_crews2));
        // The mode is sent as the enum object, which is Serializable, not as the ordinal used in
        // the arguments.
        intent.putExtra("MODE_KEY", mode);
        // "from" is passed on without a suffix here, unlike in the craftsmen list.
        intent.putExtra("from", getArguments().getString("from"));
        startActivityForResult(intent, 0);
    }

    @OnClick(R.id.layout_site_craftsman)
    public void siteCraftsmanClicked() {
        if (performance == null) {
            return;
        }

        // With no assigned craftsmen there is nothing to list.
        if (performance.getCraftsmenAssignedCount() == 0) {
            return;
        }

        Intent intent = new Intent(getActivity(), CraftsmenListActivity.class);
        intent.putExtra("assigned_craftsmen_count", performance.getCraftsmenAssignedCount());
        intent.putExtra("title", getString(R.string.site_craftsman));
        // The list screen gets the site id and the known count instead of the recipients
        // themselves.
        intent.putExtra("site_id", siteId);
        intent.putExtra("type", CraftsmenListActivity.ListType.site);
        intent.putExtra("MODE_KEY", mode);

        if (mode == ReviewMode.REVIEW) {
            intent.putExtra("from", getArguments().getString("from") + reviewsSuffix);
        } else {
            intent.putExtra("from", getArguments().getString("from") + trophiesSuffix);
        }

        startActivityForResult(intent, 0);
    }

    @OnClick(R.id.layout_site_jobs)
    public void siteJobsClicked() {
        if (performance == null) {
            return;
        }

        List<Worker2> jobs = performance.getJobs();

        if (jobs.isEmpty()) {
            return;
        }

        Intent intent = new Intent(getActivity(), PerformanceRecipientsActivity.class);
        intent.putParcelableArrayListExtra(PerformanceRecipientsActivity.RECIPIENTS_KEY, new ArrayList<>(jobs));
        intent.putExtra(PerformanceRecipientsActivity.TITLE_KEY, getString(R.string.site_jobs2));
        intent.putExtra("MODE_KEY", mode);
        intent.putExtra("from", getArguments().getString("from"));
        startActivityForResult(intent, 0);
    }

    @Override
    public void onTrophyResult(Trophy trophy, Throwable throwable) {
        if (throwable == null) {
            Snackbar.make(getView(), R.string.trophy_save_success, BaseTransientBottomBar.LENGTH_LONG).show();
        } else {
            Snackbar.make(getView(), R.string.trophy_save_error, BaseTransientBottomBar.LENGTH_LONG).show();
        }
    }
}
