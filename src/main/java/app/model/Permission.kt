/*
 * Holds one permission with display text, id, name and a mutable isChecked flag.
 */
package app.model

import java.io.Serializable

data class Permission(
    val displayText: String,
    val id: Int,
    val name: String,
    var isChecked: Boolean = false
) : Serializable
