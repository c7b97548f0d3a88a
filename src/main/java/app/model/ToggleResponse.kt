/*
 * Immutable result that pairs a success flag with a status string.
 */
package app.model

data class ToggleResponse(
    val wasSuccessful: Boolean,
    val status: String
)
