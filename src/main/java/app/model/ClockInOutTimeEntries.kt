/*
 * Pairs an optional list of dated entries with an optional latest entry, both null by default.
 */
package app.model

data class ClockInOutTimeEntries(
    val entries: List<DateEntry>? = null,
    val latestEntry: LatestEntry? = null
)
