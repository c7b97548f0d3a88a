/*
 * Pairs a role id with the list of permission ids to save for it.
 */
package app.model

data class SavePermissionsRequest(
    val permissionIds: List<Int>,
    val roleId : Int
)
