/*
 * Declares no members; permission loading lives only on PermissionsApiImpl.
 */
package com.lorrimex.thetribetalentmanagement.profile.permissions.api;

public interface PermissionsApi {
}
