/*
 * Forwards any event object to the shared event bus, reached through the app instance, so callers
 * can post without holding a reference to the bus.
 */
package com.lorrimex.thetribetalentmanagement.messages;

import com.lorrimex.thetribetalentmanagement.ApacheApp;

/**
 * Posts an event on the app's event bus, the one injected into the screens, so that the
 * subscribers registered there (e.g. the message list's onMessageRead) receive it.
 */
public final class EventPublisher {

    private EventPublisher() {
    }

    public static void publish(Object event) {
        ApacheApp.getInstance().getAppComponent().eventBus().post(event);
    }
}
