/*
 * Extends PagedRequest with reviewId and jobId, both defaulting to 0, plus a nullable apacheId.
 */
package app.model.request

data class GetJobEvaluationHistoryRequest(
    var reviewId: Int = 0,
    var jobId: Int = 0,
    var apacheId: String? = null
) : PagedRequest()
