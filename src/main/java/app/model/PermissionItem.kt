/*
 * Groups a list of Permission entries under one category name; both are Serializable.
 */
package app.model

import java.io.Serializable

data class PermissionItem(
    val categoryName: String,
    val permissions: List<Permission>
) : Serializable
