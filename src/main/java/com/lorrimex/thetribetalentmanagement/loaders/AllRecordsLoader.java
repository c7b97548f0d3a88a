package com.lorrimex.thetribetalentmanagement.loaders;

import android.annotation.SuppressLint;
import android.content.Context;

import d.n.b.a;

import app.api.ApiRepository;
import app.model.TimeZoneInfo;

import java.util.List;

/**
 * The repository is passed in rather than injected, so this loader has no injector.
 */
public class AllRecordsLoader extends a<List<TimeZoneInfo>> {

    private ApiRepository repository;
    private List<TimeZoneInfo> cachedItems;

    public AllRecordsLoader(Context context,
                            ApiRepository repository) {
        super(context);
        this.repository = repository;
    }

    /**
     * CheckResult is suppressed because the value returned by .a(...) is discarded.
     */
    @Override
    @SuppressLint("CheckResult")
    protected void f() {
        if (cachedItems != null)
            b(cachedItems);
        else {
            repository.getTimeZones()
                    .a(this::deliverList, error -> deliverError(error));
            super.f();
        }
    }

    /**
     * Nothing is cached on failure, so the next run requests again.
     */
    private void deliverError(Throwable error) {
        b(null);
    }

    private void deliverList(List<TimeZoneInfo> zones) {
        cachedItems = zones;
        b(cachedItems);
    }
}
