/*
 * Pairs two counts, active employees and applicants, in one immutable value.
 */
package app.model

data class HeaderCount(
    val countActiveEmployees: Int,
    val countApplicants: Int
)
