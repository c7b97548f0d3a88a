/*
 * Holds one read-only timesheet row: craftsman, crew, customer, job, site and signer ids and
 * names, plus in and out times and statuses. Every field has a zero or blank default, so callers
 * can name only the values they have.
 */
package app.model

/**
 * As a data class, equals, hashCode and copy cover all twenty properties; only toString is
 * replaced, listing every field in constructor order. Times stay plain strings, so nothing here
 * parses or checks them.
 */
data class TimesheetEntry (
    val craftsmanApacheId: String = "",
    val craftsmanId: Int = 0,
    val crewId: Int = 0,
    val crewName: String = "",
    val customerId: Int = 0,
    val customerName: String = "",
    val inCorrectedTime: String = "",
    val inEntryTimestamp: String = "",
    val inSpecialStatus: String = "",
    val jobId: Int = 0,
    val jobName: String = "",
    val jobNumber: String = "",
    val outCorrectedTime: String = "",
    val outEntryTimestamp: String = "",
    val outSpecialStatus: String = "",
    val signedByApacheId: String = "",
    val signedById: Int = 0,
    val signedByName: String = "",
    val siteId: Int = 0,
    val siteName: String = "",
) {
    // The text form is labelled "Pair", not with this class's name.
    override fun toString(): String =
        "Pair(craftsmanApacheId=" + craftsmanApacheId + ", craftsmanId=" + craftsmanId + ", crewId=" + crewId +
            ", crewName=" + crewName + ", customerId=" + customerId + ", customerName=" + customerName +
            ", inCorrectedTime=" + inCorrectedTime + ", inEntryTimestamp=" + inEntryTimestamp +
            ", inSpecialStatus=" + inSpecialStatus + ", jobId=" + jobId + ", jobName=" + jobName + ", jobNumber=" +
            jobNumber + ", outCorrectedTime=" + outCorrectedTime + ", outEntryTimestamp=" + outEntryTimestamp +
            ", outSpecialStatus=" + outSpecialStatus + ", signedByApacheId=" + signedByApacheId + ", signedById=" +
            signedById + ", signedByName=" + signedByName + ", siteId=" + siteId + ", siteName=" + siteName + ")"
}
