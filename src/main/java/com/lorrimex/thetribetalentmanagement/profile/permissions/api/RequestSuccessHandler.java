/*
 * Success consumer for the save-permissions request. The SavePermissionsResponse from
 * updateUserPermissions is handed unchanged to onRequestSaved, on the main thread where
 * updatePermission observes.
 */
package com.lorrimex.thetribetalentmanagement.profile.permissions.api;

import app.model.SavePermissionsResponse;

import io.reactivex.functions.Consumer;

final class RequestSuccessHandler<T> implements Consumer<SavePermissionsResponse> {
    final PermissionsRepositoryImpl.PermissionsRepositoryCallback callback;

    @Override
    public final void accept(SavePermissionsResponse it) {
        callback.onRequestSaved(it);
    }

    RequestSuccessHandler(PermissionsRepositoryImpl.PermissionsRepositoryCallback callback) {
        this.callback = callback;
    }

}
