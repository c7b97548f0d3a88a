/*
 * Serializable pair of expectation and rating lists, neither of which may be null.
 */
package app.model

import java.io.Serializable

data class ReviewResponse(
    val expectations: List<Expectation>,
    val ratings: List<Rating>
) : Serializable
