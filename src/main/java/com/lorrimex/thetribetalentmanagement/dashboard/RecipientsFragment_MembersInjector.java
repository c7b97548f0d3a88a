package com.lorrimex.thetribetalentmanagement.dashboard;

import dagger.a;

import app.api.ApiRepository;

public final class RecipientsFragment_MembersInjector implements a<SitePerformanceRecipientsFragment> {

    /**
     * Writes the field directly, so repository must not be private.
     */
    public static void injectDataSource(SitePerformanceRecipientsFragment instance, ApiRepository dataSource) {
        instance.repository = dataSource;
    }
}
