/*
 * Error consumer for the roles fetch that runs when no roles are cached. The Throwable goes
 * unchanged to the repository callback's onError.
 */
package com.lorrimex.thetribetalentmanagement.profile.permissions.api;

import io.reactivex.functions.Consumer;

final class RolesErrorHandler<T> implements Consumer<Throwable> {
    final PermissionsRepositoryImpl.PermissionsRepositoryCallback callback;

    @Override
    public final void accept(Throwable it) {
        callback.onError(it);
    }

    RolesErrorHandler(PermissionsRepositoryImpl.PermissionsRepositoryCallback callback) {
        this.callback = callback;
    }

}
