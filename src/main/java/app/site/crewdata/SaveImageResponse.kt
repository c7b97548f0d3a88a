/*
 * Pairs a success flag with a status string; both are required, and unlike the other responses it
 * has no base class.
 */
package app.site.crewdata

data class SaveImageResponse(val wasSuccessful: Boolean, val status: String)
