/*
 * Holds a mutable userName and password, with no supertype and no Serializable interface.
 */
package app.model.request

data class LoginRequest(
    var userName: String, var password: String
) {
}
