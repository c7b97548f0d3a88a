/*
 * Holds a nullable list of StaffingSummaryEntry values as a kind of StaffingSummary.
 */
package app.model

data class CraftsmenStatByCraftDO(val levels: List<StaffingSummaryEntry>?) : StaffingSummary()
