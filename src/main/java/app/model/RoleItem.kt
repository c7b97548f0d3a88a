/*
 * Describes one role, with its permission ids held both as text and as an optional Int list, and
 * Serializable so it can be written out.
 */
package app.model

import java.io.Serializable

/**
 * Every field has a default, so it can be built with no arguments; only checked is var and can
 * change after construction.
 */
data class RoleItem(
    val displayText: String = "",
    val id: Int = 0,
    val ignoreAutomatedUpdate: Boolean = false,
    val name: String = "",
    val permissionIds: String = "",
    val intPermissionIds: List<Int>? = null,
    var checked: Boolean = false
):Serializable
