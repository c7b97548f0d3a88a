/*
 * A duration split into hours, minutes and seconds, each defaulting to zero.
 */
package app.site.crewdata

data class TimeDetails(
    var hours: Int = 0,
    var minutes: Int = 0,
    var seconds: Int = 0
)
