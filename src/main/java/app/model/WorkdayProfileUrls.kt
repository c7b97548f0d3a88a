/*
 * Serializable configuration name and value record in which only displayText can be reassigned.
 */
package app.model

import java.io.Serializable

/**
 * Because displayText is a constructor property, changing it also changes equals and hashCode.
 */
data class WorkdayProfileUrls(
        val configurationName: String,
        val configurationValue: String,
        val updatedOn: String,
        var displayText: String)
    : Serializable
