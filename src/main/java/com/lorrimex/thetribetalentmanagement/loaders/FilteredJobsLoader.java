package com.lorrimex.thetribetalentmanagement.loaders;

import android.annotation.SuppressLint;
import android.content.Context;

import com.lorrimex.thetribetalentmanagement.ApacheApp;

import d.n.b.a;

import app.api.ApiRepository;
import app.site.crewdata.JobListResponse;

/**
 * Unlike JobsLoader, this loader sends the onlyActive it is given with the request. Offset and
 * count are fixed per loader.
 */
public class FilteredJobsLoader extends a<JobListResponse> {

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
        this.limit = count;
        this.onlyActive = onlyActive;
        this.includeClosed = includeClosed;
        ApacheApp.getInstance().getAppComponent().injectFilteredJobsLoader(this);
    }

    /**
     * A failure caches nothing and keeps no error, so b gets null and the next run retries.
     */
    private void deliverError(Throwable error) {
        b(null);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void f() {

        super.f();

        if (cachedResult != null) {
            b(cachedResult);
        } else {
            // Arguments go as limit then offset, the same order JobsLoader uses.
            repository.getJobs(
                    limit, offset,
                    onlyActive, includeClosed)
                    .a(this::deliverResult, error -> deliverError(error));
        }

    }

    private void deliverResult(JobListResponse response) {
        cachedResult = response;
        b(cachedResult);
    }

    public boolean isOnlyActive() {
        return onlyActive;
    }
}
