/*
 * Loads a page of jobs and delivers only the Job list taken out of the JobListResponse, caching it
 * after the first success. A failure is also recorded in error, which getError exposes next to the
 * null delivery.
 */
package com.lorrimex.thetribetalentmanagement.loaders;

import android.content.Context;

import com.lorrimex.thetribetalentmanagement.ApacheApp;

import androidx.loader.content.Loader;

import app.api.ApiRepository;
import app.model.Job;
import app.site.crewdata.JobListResponse;

import java.util.List;

public class JobsLoader extends Loader<List<Job>> {

    ApiRepository repository;
    private int offset;
    private int limit;
    private boolean includeClosed;
    private List<Job> jobs;
    Throwable error;
    private final boolean onlyActive;

    // filterActive is not used by this loader; the request follows onlyActive
    public JobsLoader(Context context, boolean filterActive,
                      int offset, int limit,
                      boolean onlyActive, boolean includeClosed) {
        super(context);
        this.offset = offset;
        this.limit = limit;
        this.includeClosed = includeClosed;
        this.onlyActive = onlyActive;
        ApacheApp.getInstance().getAppComponent().injectJobsLoader(this);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Clearing error at each start means getError reports only a failure from the current
        // start. A cached list is delivered with error left null.
        error = null;
        if (jobs != null)
            super.deliverResult(jobs);
        else
            repository.getJobs(limit,
                    offset, onlyActive, includeClosed)
                    .subscribe(this::deliverResult,
                            error -> deliverError(error));
    }

    public Throwable getError() {
        return error;
    }

    private void deliverError(Throwable error) {
        this.error = error;
        super.deliverResult(null);
    }

    public boolean isOnlyActive() {
        return onlyActive;
    }

    /**
     * This is a private overload, not an override, because the loader's data type is List<Job>.
     * The subscription's this::deliverResult sends each JobListResponse here. If getJobs returns
     * null, jobs stays null and the next start fetches again.
     */
    private void deliverResult(JobListResponse response) {
        jobs = response.getJobs();
        super.deliverResult(jobs);
    }
}
