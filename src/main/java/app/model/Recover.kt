/*
 * Holds a user's identity and contact details with an option, message and sentTo value, all
 * non-null; Serializable lets it travel as one object.
 */
package app.model

import java.io.Serializable

data class Recover(val id: Int,
                       val userName: String,
                       val firstName: String,
                       val lastName: String,
                       val email: String,
                       val phoneNumber: String,
                       val imageUrl: String,
                       val option: String,
                       val message: String,
                       val sentTo: String) : Serializable
