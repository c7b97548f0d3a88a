/*
 * One page of Archive reviews; skip, take and isLastPage describe the page and default to zero or
 * false.
 */
package app.site.crewdata

import app.model.Archive

data class GetArchiveReviewResponse(
	val reviewListing: List<Archive>? = null,
	val reviewsCount: Int = 0,
	val skip: Int = 0,
	val take: Int = 0,
	val isLastPage: Boolean = false
) : BaseResponse()
