package app.model

/**
 * One day of the clock-in history: the date and that day's sign-in/sign-out pairs.
 */
data class DateEntry(
    val date: String? = null,
    val pairs: List<TimesheetEntry>? = null
)
