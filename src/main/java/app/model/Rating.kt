/*
 * A Serializable record pairing a numeric id with title and content text.
 */
package app.model

import java.io.Serializable

data class Rating(
    val id: Int,
    val title: String,
    val content: String
) : Serializable
