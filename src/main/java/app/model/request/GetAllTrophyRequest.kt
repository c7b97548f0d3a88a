/*
 * Extends ApiRequestBase with a single optional awardedToApacheId that is null by default.
 */
package app.model.request

data class GetAllTrophyRequest(
    var awardedToApacheId: String? = null
) : ApiRequestBase()
