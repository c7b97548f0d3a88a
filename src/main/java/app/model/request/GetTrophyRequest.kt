/*
 * Request body naming one trophy by its required integer trophyId.
 */
package app.model.request

data class GetTrophyRequest(
	var trophyId: Int
) : ApiRequestBase()
