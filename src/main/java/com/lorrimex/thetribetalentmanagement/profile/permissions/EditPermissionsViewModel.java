/*
 * Holds the roles, permissions and save result for the permission editor, and fills them from a
 * PermissionsRepositoryImpl that it creates on the first load. The view model passes itself as the
 * repository callback. Each callback writes its payload into the matching LiveData, and observers
 * are notified from there. loadRolesAndPermissions has to run before updatePermissions, because
 * only the load creates the repository.
 */
package com.lorrimex.thetribetalentmanagement.profile.permissions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.PermissionItem;
import app.model.RoleItem;
import app.model.SavePermissionsRequest;
import app.model.SavePermissionsResponse;

import com.lorrimex.thetribetalentmanagement.profile.permissions.api.PermissionsRepositoryImpl;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class EditPermissionsViewModel extends ViewModel implements PermissionsRepositoryImpl.PermissionsRepositoryCallback {

   /**
    * Exposed read-only through getPermissionsLiveData, and only onPermissionsLoaded writes to it.
    */
   private MutableLiveData<List<PermissionItem>> permissionsLiveData = new MutableLiveData<>();

   private MutableLiveData<List<RoleItem>> rolesLiveData = new MutableLiveData<>();

   private MutableLiveData<SavePermissionsResponse> responseLiveData = new MutableLiveData<>();

   private  PermissionsRepositoryImpl repository;

    public EditPermissionsViewModel() {
            super();
    }

    public final LiveData<List<PermissionItem>> getPermissionsLiveData() {
        return  this.permissionsLiveData;
    }

    public final MutableLiveData<List<RoleItem>> getRolesLiveData() {

        return this.rolesLiveData;
    }

    public final MutableLiveData<SavePermissionsResponse> getResponseLiveData() {
        return this.responseLiveData;
    }

    /**
     * Asks for the cached permissions before the full load. Neither call returns its result; both
     * answers arrive through the callback methods below.
     */
    public final void loadRolesAndPermissions() {
        if (this.repository == null) {
            this.repository = new PermissionsRepositoryImpl();
        }

        PermissionsRepositoryImpl repo = this.repository;
        if (repo != null) {
            repo.loadCachedPermissions(this);
        }

        repo = this.repository;
        if (repo != null) {
            repo.loadAllPermissions(this);
        }

    }

    /**
     * Does nothing if no load has run yet, because the repository is still null. A successful save
     * reaches observers through onRequestSaved.
     */
    public final void updatePermissions(int userId, SavePermissionsRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        PermissionsRepositoryImpl repo = this.repository;
        if (repo != null) {
            repo.updatePermission(userId, request, this);
        }

    }

    @Override
    public void onPermissionsLoaded(List<PermissionItem> permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // LiveData.setValue must run on the main thread, so the repository has to deliver these
        // callbacks there.
        this.permissionsLiveData.setValue(permissions);
    }

    @Override
    public void onRolesLoaded(List<RoleItem> roles) {
        Intrinsics.checkNotNullParameter(roles, "roles");
        this.rolesLiveData.setValue(roles);
    }

    @Override
    public void onRequestSaved(SavePermissionsResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        this.responseLiveData.setValue(response);
    }

    @Override
    public void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
    }
}
