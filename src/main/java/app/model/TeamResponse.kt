/*
 * Holds a stored result count and a team result list; nothing ties the count to the list size.
 */
package app.model

data class TeamResponse(
    val resultCount: Int,
    val resultList: List<TeamResult>
)
