/*
 * Success consumer for the roles fetch. The network list of RoleItem goes to onRolesLoaded, the
 * same callback method that receives cached roles, so a callback cannot tell the two sources
 * apart.
 */
package com.lorrimex.thetribetalentmanagement.profile.permissions.api;

import app.model.RoleItem;

import io.reactivex.functions.Consumer;

import java.util.List;

final class RolesSuccessHandler<T> implements Consumer<List<RoleItem>> {
    final PermissionsRepositoryImpl.PermissionsRepositoryCallback callback;

    @Override
    public final void accept(List<RoleItem> it) {
        callback.onRolesLoaded(it);
    }

    RolesSuccessHandler(PermissionsRepositoryImpl.PermissionsRepositoryCallback callback) {
        this.callback = callback;
    }

}
