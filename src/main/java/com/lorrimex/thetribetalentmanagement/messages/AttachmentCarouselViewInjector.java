package com.lorrimex.thetribetalentmanagement.messages;

import dagger.a;

import app.api.ApiService;

/**
 * Sets the dependency by writing the field directly, so that field must stay accessible in this
 * package.
 */
public final class AttachmentCarouselViewInjector implements a<AttachmentCarouselView>
{
    public static void injectPresenter(AttachmentCarouselView view, ApiService apiService)
    {
        view.adapter = apiService;
    }
}
