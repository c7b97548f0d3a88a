/*
 * Request body carrying an optional apacheId, which defaults to null.
 */
package app.model.request

data class GetReviewListRequest(
	var apacheId: String? = null
) : ApiRequestBase()
