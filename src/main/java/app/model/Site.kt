/*
 * Serializable site summary with counts, optional job types and an optional address.
 */
package app.model

import java.io.Serializable

/**
 * siteAddress defaults to null, so callers may leave it out.
 */
data class Site(
    val assignedCount: Int,
    val id: Int,
    val jobTypes: List<String>?,
    val name: String,
    val signedInCount: Int,
    val siteAddress: SiteAddress? = null
) : Serializable {
    /**
     * Output is labelled "SiteDO".
     */
    override fun toString(): String =
        "SiteDO(assignedCount=$assignedCount, id=$id, jobTypes=$jobTypes, name=$name, " +
            "signedInCount=$signedInCount, siteAddress=$siteAddress)"
}
