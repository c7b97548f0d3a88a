/*
 * A Serializable team member record in which every field, including imageUrl, is non-null.
 */
package app.model

import java.io.Serializable

data class TeamResult(
    val craftName: String,
    val id: Int,
    val apacheId: String,
    val imageUrl: String,
    val name: String,
    val skillLevelName: String
): Serializable
