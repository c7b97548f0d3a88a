/*
 * Read-only response holding a nullable crew list, two zero-default counts and a lock flag that
 * defaults to false.
 */
package app.site.crewdata

import app.model.Crew

data class GetCrewReviewResponse(
    val crewsCount: Int = 0,
    val totalCraftsmenNeedReviewCount: Int = 0,
    val crewReviewLocked: Boolean = false,
    val crews: List<Crew>? = null
): BaseResponse()
