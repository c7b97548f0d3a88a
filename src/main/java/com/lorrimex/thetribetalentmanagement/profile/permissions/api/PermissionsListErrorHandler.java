/*
 * Error consumer for the permissions-list request. Each Throwable is passed unchanged to the
 * repository callback's onError, the same method that the roles and save errors reach.
 */
package com.lorrimex.thetribetalentmanagement.profile.permissions.api;

import io.reactivex.functions.Consumer;

final class PermissionsListErrorHandler<T> implements Consumer<Throwable> {
    final PermissionsRepositoryImpl.PermissionsRepositoryCallback callback;

    @Override
    public final void accept(Throwable it) {
        callback.onError(it);
    }

    PermissionsListErrorHandler(PermissionsRepositoryImpl.PermissionsRepositoryCallback callback) {
        this.callback = callback;
    }

}
