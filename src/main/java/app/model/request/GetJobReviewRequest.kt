/*
 * Extends ApiRequestBase with a single jobId field that defaults to 0.
 */
package app.model.request

data class GetJobReviewRequest(
    var jobId: Int = 0
) : ApiRequestBase()
