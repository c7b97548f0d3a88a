/*
 * Adapts an RxJava success consumer to PermissionCallback. Each Employee emitted by the crew-data
 * request is forwarded unchanged to onSuccess.
 */
package com.lorrimex.thetribetalentmanagement.profile.permissions.api;

import app.model.Employee;

import io.reactivex.functions.Consumer;

final class PermissionSuccessHandler<T> implements Consumer<Employee> {
    final PermissionsApiImpl.PermissionCallback callback;

    @Override
    public final void accept(Employee it) {
        // No filtering or copying happens here.
        callback.onSuccess(it);
    }

    PermissionSuccessHandler(PermissionsApiImpl.PermissionCallback callback) {
        this.callback = callback;
    }

}
