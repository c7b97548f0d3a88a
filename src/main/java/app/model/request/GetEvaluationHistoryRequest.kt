/*
 * Extends PagedRequest with a reviewId that defaults to 0 and a nullable apacheId.
 */
package app.model.request

data class GetEvaluationHistoryRequest(
    var reviewId: Int = 0,
    var apacheId: String? = null
) : PagedRequest()
