/*
 * Sets SitePerformanceRecipientsFragment's repository field. injectMembers pulls an ApiRepository
 * from the provider on every call and hands it to the static injectDataSource, which only writes
 * the field, so that field must be reachable from this package.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import dagger.MembersInjector;

import app.api.ApiRepository;

public final class RecipientsFragment_MembersInjector implements MembersInjector<SitePerformanceRecipientsFragment> {
    private final javax.inject.Provider<ApiRepository> dataSourceProvider;

    public RecipientsFragment_MembersInjector(javax.inject.Provider<ApiRepository> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public void injectMembers(SitePerformanceRecipientsFragment instance) {
        injectDataSource(instance, dataSourceProvider.get());
    }

    public static void injectDataSource(SitePerformanceRecipientsFragment instance, ApiRepository dataSource) {
        instance.repository = dataSource;
    }
}
