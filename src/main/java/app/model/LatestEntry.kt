/*
 * Immutable flat record of one entry, with its craftsman, crew, customer, job, site and signer
 * each given by id and name.
 */
package app.model

/**
 * Both timestamps are kept as raw strings, so any parsing or time-zone handling falls to whoever
 * reads them.
 */
data class LatestEntry(
        val correctedTime: String,
        val craftsmanApacheId: String,
        val craftsmanId: Int,
        val crewId: Int,
        val crewName: String,
        val customerId: Int,
        val customerName: String,
        val entryId: Int,
        val entryTimestamp: String,
        val entryType: String,
        val jobId: Int,
        val jobName: String,
        val jobNumber: String,
        val signedByApacheId: String,
        val signedById: Int,
        val signedByName: String,
        val siteId: Int,
        val siteName: String,
        val specialStatus: String
)
