/*
 * Success consumer for the available-permissions request. The emitted list of PermissionItem goes
 * unchanged to onPermissionsLoaded on the repository callback, with no filtering, sorting or
 * copying in between.
 */
package com.lorrimex.thetribetalentmanagement.profile.permissions.api;

import app.model.PermissionItem;

import io.reactivex.functions.Consumer;

import java.util.List;

final class PermissionsListSuccessHandler<T> implements Consumer<List<PermissionItem>> {
    final PermissionsRepositoryImpl.PermissionsRepositoryCallback callback;

    @Override
    public final void accept(List<PermissionItem> it) {
        callback.onPermissionsLoaded(it);

    }

    PermissionsListSuccessHandler(PermissionsRepositoryImpl.PermissionsRepositoryCallback callback) {
        this.callback = callback;
    }

}
