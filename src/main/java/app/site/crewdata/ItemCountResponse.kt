package app.site.crewdata

/**
 * A count answered by the backend, such as the number of unread messages.
 */
data class ItemCountResponse(
    val count: Int = 0
) : BaseResponse()
