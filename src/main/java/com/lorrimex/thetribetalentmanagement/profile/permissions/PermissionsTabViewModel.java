/*
 * Loads one employee with their permissions through a PermissionsApiImpl, which is created on the
 * first loadUser call, and publishes the result in userLiveData. The view model is its own
 * callback, so each successful load replaces the LiveData value and notifies observers.
 */
package com.lorrimex.thetribetalentmanagement.profile.permissions;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.Employee;

import com.lorrimex.thetribetalentmanagement.profile.permissions.api.PermissionsApiImpl;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionsTabViewModel extends ViewModel implements PermissionsApiImpl.PermissionCallback {

    private PermissionsApiImpl repository;
    private MutableLiveData<Employee> userLiveData = new MutableLiveData<>();

    public PermissionsTabViewModel() {
    }

    public final MutableLiveData<Employee> getUserLiveData() {
        return this.userLiveData;
    }

    /**
     * Repeated calls reuse the same API object, and each call starts a new load for the given id.
     */
    public final void loadUser(int userId) {
        if (repository == null) {
            repository = new PermissionsApiImpl();
        }

        PermissionsApiImpl permissionsApi = repository;
        if (permissionsApi != null) {
            permissionsApi.loadPermissionsForUser(userId, this);
        }

    }


    @Override
    public void onSuccess(Employee user) {
        Intrinsics.checkNotNullParameter(user, "user");
        userLiveData.setValue(user);
    }

    @Override
    public void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
    }
}
