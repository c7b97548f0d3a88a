package app.model

import java.io.Serializable

/**
 * A crew the user can clock in with, as listed under an area (getAreas).
 */
data class CrewMember(
    val id: Int = 0,
    val name: String? = null,
    val jobNumber: String? = null,
    val siteName: String? = null,
    val foreman: String? = null,
    val timeOffset: Int = 0
) : Serializable
