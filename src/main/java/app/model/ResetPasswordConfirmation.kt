/*
 * Groups an option, a sentTo value and a message as one Serializable value.
 */
package app.model

import java.io.Serializable

data class ResetPasswordConfirmation(
    val option: String,
    val sentTo: String,
    val message: String,
) : Serializable
