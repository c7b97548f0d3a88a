/*
 * Carries the current and new password as mutable fields in a Serializable object.
 */
package app.model.request

import java.io.Serializable

data class ChangePasswordRequest(
    var currentPassword: String,
    var newPassword: String
) : Serializable
