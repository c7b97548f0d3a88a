/*
 * Loads the list of TimeZoneInfo through an ApiRepository handed to the constructor and keeps the
 * first successful list for later starts. onStartLoading either delivers the cached list or
 * subscribes to getTimezones; a success stores and delivers the list, and a failure delivers null
 * without caching anything.
 */
package com.lorrimex.thetribetalentmanagement.loaders;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.loader.content.Loader;

import app.api.ApiRepository;
import app.model.TimeZoneInfo;

import java.util.List;

public class AllRecordsLoader extends Loader<List<TimeZoneInfo>> {

    private ApiRepository repository;
    private List<TimeZoneInfo> cachedItems;

    public AllRecordsLoader(Context context,
                            ApiRepository repository) {
        super(context);
        this.repository = repository;
    }

    /**
     * CheckResult is suppressed because the value returned by .subscribe(...) is discarded.
     */
    @Override
    @SuppressLint("CheckResult")
    protected void onStartLoading() {
        // A cached list is delivered at once with no request. A null cache, including one left by
        // a failure, sends a fresh request.
        if (cachedItems != null)
            super.deliverResult(cachedItems);
        else {
            repository.getTimezones()
                    .subscribe(this::deliverList, error -> deliverError(error));
            super.onStartLoading();
        }
    }

    private void deliverError(Throwable error) {
        super.deliverResult(null);
    }

    private void deliverList(List<TimeZoneInfo> zones) {
        cachedItems = zones;
        super.deliverResult(cachedItems);
    }
}
