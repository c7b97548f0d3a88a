/*
 * Summary row for one review; every property has a default, so it can be built with no arguments.
 */
package app.model

data class ReviewEvaluationHistory(
    val reviewId: Int = 0,
    val reviewDate: String? = null,
    val reviewOfTypeName: String? = null,
    val averageScore: Float = 0.0f,
    val reviewedByName: String? = null
)
