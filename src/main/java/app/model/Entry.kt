/*
 * Groups timesheet entries under one date; each instance gets its own default list.
 */
package app.model

data class Entry(
    val date: String = "",
    val pairs: MutableList<TimesheetEntry> = mutableListOf()
)
