// Stand-in for sentry-android 1.x (io.sentry:sentry-android is not served; io.sentry:sentry 1.7.30 is): the client factory the app builds Sentry with, over the served DefaultSentryClientFactory.
package io.sentry.android;

import android.content.Context;

import io.sentry.DefaultSentryClientFactory;

/**
 * Builds the Sentry client as the plain Java factory does, keeping the application context. With
 * no DSN configured the client sends nothing.
 */
public class AndroidSentryClientFactory extends DefaultSentryClientFactory {

    private final Context context;

    public AndroidSentryClientFactory(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }
}
