/*
 * Declares no members; the permission calls are reached through PermissionsRepositoryImpl itself.
 */
package com.lorrimex.thetribetalentmanagement.profile.permissions.api;

public interface PermissionsRepository {
}
