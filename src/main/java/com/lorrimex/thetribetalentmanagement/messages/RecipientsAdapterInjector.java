/*
 * Gives a RecipientsAdapter its API repository: injectMembers takes an ApiRepository from the
 * provider on each call, and the static injectPresenter stores it in the adapter's searchApi
 * field.
 */
package com.lorrimex.thetribetalentmanagement.messages;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.api.ApiRepository;

public final class RecipientsAdapterInjector implements MembersInjector<RecipientsAdapter>
{
    private final Provider<ApiRepository> apiServiceProvider;

    public RecipientsAdapterInjector(Provider<ApiRepository> apiServiceProvider)
    {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public void injectMembers(RecipientsAdapter instance)
    {
        injectPresenter(instance, apiServiceProvider.get());
    }

    public static void injectPresenter(RecipientsAdapter adapter, ApiRepository apiService)
    {
        adapter.searchApi = apiService;
    }
}
