/*
 * Error consumer for the save-permissions request. A failed updateUserPermissions call reaches the
 * repository callback as onError, carrying the original Throwable.
 */
package com.lorrimex.thetribetalentmanagement.profile.permissions.api;

import io.reactivex.functions.Consumer;

final class RequestErrorHandler<T> implements Consumer<Throwable> {
    final PermissionsRepositoryImpl.PermissionsRepositoryCallback callback;

    @Override
    public final void accept(Throwable it) {
        callback.onError(it);
    }

    RequestErrorHandler(PermissionsRepositoryImpl.PermissionsRepositoryCallback callback) {
        this.callback = callback;
    }

}
