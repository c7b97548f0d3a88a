/*
 * Supplies an AttachmentCarouselView with its API repository: injectMembers takes an ApiRepository
 * from the provider and passes it to the static injectPresenter, which writes it straight into the
 * view's apiService field.
 */
package com.lorrimex.thetribetalentmanagement.messages;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.api.ApiRepository;

public final class AttachmentCarouselViewInjector implements MembersInjector<AttachmentCarouselView>
{
    private final Provider<ApiRepository> apiServiceProvider;

    public AttachmentCarouselViewInjector(Provider<ApiRepository> apiServiceProvider)
    {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public void injectMembers(AttachmentCarouselView instance)
    {
        // The provider is asked again on every injection, so its own scoping decides whether views
        // share one repository.
        injectPresenter(instance, apiServiceProvider.get());
    }

    public static void injectPresenter(AttachmentCarouselView view, ApiRepository apiService)
    {
        view.apiService = apiService;
    }
}
