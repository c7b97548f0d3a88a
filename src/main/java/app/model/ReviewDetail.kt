/*
 * Immutable record of one review; every property is defaulted, so a no-argument construction gives
 * zero numbers and null text and scores.
 */
package app.model

data class ReviewDetail(
    val reviewId: Int = 0,
    val reviewBatchId: String? = null,
    val reviewDate: String? = null,
    val reviewOfTypeName: String? = null,
    val averageScore: Float = 0.0f,
    val reviewedByName: String? = null,
    val reviewedByImageUrl: String? = null,
    val notes: String? = null,
    val reviewScores: List<ScoreEntry>? = null
)
