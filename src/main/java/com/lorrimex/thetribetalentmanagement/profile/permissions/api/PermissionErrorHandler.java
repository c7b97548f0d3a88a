/*
 * Adapts an RxJava error consumer to PermissionCallback. Any Throwable from the employee load is
 * passed unchanged to onError.
 */
package com.lorrimex.thetribetalentmanagement.profile.permissions.api;

import io.reactivex.functions.Consumer;

final class PermissionErrorHandler<T> implements Consumer<Throwable> {
    final PermissionsApiImpl.PermissionCallback callback;

    @Override
    public final void accept(Throwable it) {
        // This runs on whatever thread the subscriber observes on.
        callback.onError(it);
    }

    PermissionErrorHandler(PermissionsApiImpl.PermissionCallback callback) {
        this.callback = callback;
    }

}
