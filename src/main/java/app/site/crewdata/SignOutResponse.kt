/*
 * Holds a nullable SignOutResult in a private property, so outside code cannot read it directly.
 */
package app.site.crewdata

import app.model.SignOutResult

data class SignOutResponse(
    private val result: SignOutResult? = null
)
