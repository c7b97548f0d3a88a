/*
 * Holds a nullable status and a success flag, both private and defaulting to null and false.
 */
package app.model

data class SignOutResult (
    private val status: String? = null,
    private val wasSuccessful: Boolean = false
)
