/*
 * A Serializable record of a titled expectation with its content and range text.
 */
package app.model

import java.io.Serializable

data class Expectation(
    val content: String,
    val range: String,
    val title: String
) : Serializable
