/*
 * Loads roles and permissions and saves permission changes through the injected ApiRepository,
 * reporting to one PermissionsRepositoryCallback. Each network call runs on the io scheduler and
 * delivers on the main thread, through a consumer pair that forwards to one callback method per
 * outcome. The constructor injects userService, so it is ready before any call. Roles may come
 * from the session cache without any request.
 */
package com.lorrimex.thetribetalentmanagement.profile.permissions.api;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.utilities.AppPreferences;

import app.api.ApiRepository;
import app.model.PermissionItem;
import app.model.RoleItem;
import app.model.SavePermissionsRequest;
import app.model.SavePermissionsResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public final class PermissionsRepositoryImpl implements PermissionsRepository {
    @Inject
    public ApiRepository userService;

    /**
     * Sends the edited permissions for one key. Success goes to onRequestSaved and failure goes to
     * onError.
     */
    public void updatePermission(int permissionKey, SavePermissionsRequest request, PermissionsRepositoryCallback callback) {
        this.userService.updateUserPermissions(permissionKey, request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestSuccessHandler(callback), new RequestErrorHandler(callback));
    }

    /**
     * Cached roles win. A non-null list, even an empty one, is delivered synchronously on the
     * caller's thread. Only null triggers a network fetch, and that result is not written back to
     * the cache here.
     */
    public void loadCachedPermissions(PermissionsRepositoryCallback callback) {
        AppPreferences appPreferences = ApacheApp.getSessionManager();
        List<RoleItem> roles = appPreferences.getRoles();
        if (roles != null) {
            callback.onRolesLoaded(roles);
        } else {
            this.userService.getAvailableRoles()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RolesSuccessHandler(callback), new RolesErrorHandler(callback));
        }
    }

    public void loadAllPermissions(PermissionsRepositoryCallback callback) {
        // The full permission list is always fetched from the network; there is no cached path as
        // there is for roles.
        this.userService.getAvailablePermissions().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new PermissionsListSuccessHandler(callback),
                new PermissionsListErrorHandler(callback));
    }

    public PermissionsRepositoryImpl() {
        ApacheApp.getInstance().getAppComponent().injectPermissionsRepositoryImpl(this);
    }

    public interface PermissionsRepositoryCallback {
        void onRequestSaved(SavePermissionsResponse response);

        void onError(Throwable error);

        void onRolesLoaded(List<RoleItem> roles);

        void onPermissionsLoaded(List<PermissionItem> permissions);
    }
}
