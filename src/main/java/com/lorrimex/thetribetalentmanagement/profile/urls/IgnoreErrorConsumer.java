package com.lorrimex.thetribetalentmanagement.profile.urls;

import io.reactivex.functions.Consumer;

/**
 * Error consumer that simply ignores any error.
 */

final class IgnoreErrorConsumer<T> implements Consumer<Throwable> {
    /**
     * Stateless, so this one raw-typed instance is shared by every subscription that wants errors
     * dropped.
     */
    final public static IgnoreErrorConsumer instance = new IgnoreErrorConsumer();
    @Override
    public void accept(Throwable throwable) {
        // Errors are intentionally ignored.
    }
}
