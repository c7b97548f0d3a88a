/*
 * Result holding a required success flag and a status string.
 */
package app.site.crewdata

data class EmailPhoneResponse(
    val wasSuccessful: Boolean,
    val status:String
)
