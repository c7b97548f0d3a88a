/*
 * Search result that pairs the matched sites with site and craftsman totals.
 */
package app.model

data class SiteSearchResponse(
    val resultCount: Int,
    val sites: List<Site>,
    val totalActiveSitesCount: Int,
    val totalAssignedCraftsmenCount: Int,
    val totalSignedInCraftsmenCount: Int
)
