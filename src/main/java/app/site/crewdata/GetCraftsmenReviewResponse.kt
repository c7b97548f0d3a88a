/*
 * Mutable response holding a nullable craftsman list and two counts that default to zero.
 */
package app.site.crewdata

import app.model.Craftsman

data class GetCraftsmenReviewResponse(
    var craftsmen: List<Craftsman>? = null,
    var craftsmanCount: Int = 0,
    var totalCraftsmenNeedReviewCount: Int = 0
): BaseResponse()
