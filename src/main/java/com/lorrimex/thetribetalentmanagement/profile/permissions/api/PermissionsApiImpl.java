/*
 * Loads one user's employee record off the main thread and reports it through a
 * PermissionCallback. The constructor fills userService from the app component, so the field is
 * set before any load call can be made.
 */
package com.lorrimex.thetribetalentmanagement.profile.permissions.api;

import com.lorrimex.thetribetalentmanagement.ApacheApp;

import app.api.ApiRepository;
import app.model.Employee;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public final class PermissionsApiImpl implements PermissionsApi {

    @Inject
    public ApiRepository userService;

    public PermissionsApiImpl() {
        ApacheApp.getInstance().getAppComponent().injectPermissionsApiImpl(this);
    }

    /**
     * The fetch runs on the io scheduler, and the callback methods run on the Android main thread.
     * The subscription's Disposable is not stored.
     */
    public void loadPermissionsForUser(int userId, PermissionCallback callback) {
        userService.getCrewData(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new PermissionSuccessHandler(callback),
                new PermissionErrorHandler(callback));
    }

    /**
     * onSuccess and onError are both invoked on the main thread.
     */
    public interface PermissionCallback {
        void onSuccess(Employee employee);

        void onError(Throwable error);
    }
}
