/*
 * An immutable pair of a non-null email string and a phone number string.
 */
package app.model

data class EmailPhoneRequest(
    val email: String,
    val phoneNumber: String
)
