package com.lorrimex.thetribetalentmanagement.messages;

import dagger.a;

import app.api.ApiService;

/**
 * Sets searchApi directly, so that field must stay accessible in this package.
 */
public final class RecipientsAdapterInjector implements a<RecipientsAdapter>
{
    public static void injectPresenter(RecipientsAdapter adapter, ApiService apiService)
    {
        adapter.searchApi = apiService;
    }
}
