/*
 * Loads one page of jobs, filtered by the active and closed flags, and keeps the first response
 * for later starts. The repository is injected at the end of the constructor. onStartLoading then
 * delivers the cache or subscribes to getJobs, and the public deliverResult overrides Loader's, so
 * each success is cached before it is delivered.
 */
package com.lorrimex.thetribetalentmanagement.loaders;

import android.annotation.SuppressLint;
import android.content.Context;

import com.lorrimex.thetribetalentmanagement.ApacheApp;

import androidx.loader.content.Loader;

import app.api.ApiRepository;
import app.site.crewdata.JobListResponse;

public class FilteredJobsLoader extends Loader<JobListResponse> {

    private int offset;
    private int limit;
    private boolean onlyActive;
    private boolean includeClosed;

    ApiRepository repository;

    private JobListResponse cachedResult;

    public FilteredJobsLoader(Context context,
                              boolean onlyActive,
                              int offset, int count, boolean includeClosed) {
        super(context);
        this.offset = offset;
        // The constructor's count becomes limit, which getJobs takes before offset. Offset 20 with
        // count 10 is sent as getJobs(10, 20, ...).
        this.limit = count;
        this.onlyActive = onlyActive;
        this.includeClosed = includeClosed;
        ApacheApp.getInstance().getAppComponent().injectFilteredJobsLoader(this);
    }

    /**
     * A failure caches nothing and keeps no error, so deliverResult gets null and the next run retries.
     */
    private void deliverError(Throwable error) {
        super.deliverResult(null);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onStartLoading() {

        super.onStartLoading();

        // A success that yields a null response caches nothing either, so the next start fetches
        // again.
        if (cachedResult != null) {
            super.deliverResult(cachedResult);
        } else {
            repository.getJobs(
                    limit, offset,
                    onlyActive, includeClosed)
                    .subscribe(this::deliverResult, error -> deliverError(error));
        }

    }

    public void deliverResult(JobListResponse response) {
        cachedResult = response;
        super.deliverResult(cachedResult);
    }

    public boolean isOnlyActive() {
        return onlyActive;
    }
}
