/*
 * Carries a success flag and status text; both are required and non-null.
 */
package app.model

data class SavePermissionsResponse(
    val wasSuccessful: Boolean,
    val status: String
)
