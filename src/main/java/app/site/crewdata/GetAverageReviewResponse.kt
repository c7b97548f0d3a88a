/*
 * Review averages, overall and over ninety days, each as a Float and an optional ScoreEntry list.
 */
package app.site.crewdata

import app.model.ScoreEntry

data class GetAverageReviewResponse(
	var totalAverageScore: Float = 0f,
	var ninetyDaysAverageScore: Float = 0f,
	var totalIndividualAverageScores: List<ScoreEntry>? = null,
	var ninetyDaysIndividualScores: List<ScoreEntry>? = null
) : BaseResponse()
