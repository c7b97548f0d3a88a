/*
 * Carries a single non-null toggle state as a boolean flag.
 */
package app.model

data class ToggleRequest(
    val isToggled: Boolean
)
