/*
 * Mutable paging response holding skip, take and last-page values, a nullable list of past reviews
 * and two optional date strings, all with defaults.
 */
package app.site.crewdata

import app.model.ReviewEvaluationHistory

data class GetEvaluationHistoryResponse(
    var skip: Int = 0,
    var take: Int = 0,
    var isLastPage: Boolean = false,
    var pastReviews: List<ReviewEvaluationHistory>? = null,
    var lastIndividualReviewDate: String? = null,
    var lastJobReviewDate: String? = null
): BaseResponse()
