/*
 * Per-user work statistics; counts default to zero, and the today and current-week TimeDetails
 * default to null.
 */
package app.site.crewdata

data class CraftsmanStatsResponse(
    var username: String? = null,
    var hoursWorkedAtApache: Int = 0,
    var hoursWorkedToday: TimeDetails? = null,
    var hoursWorkedCurrentWeek: TimeDetails? = null,
    var numberOfTrophies: Int = 0,
    var numberOfJobsCompleted: Int = 0
) : BaseResponse()
