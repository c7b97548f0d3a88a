/*
 * Records one trophy award, optionally holding the Trophy object beside its id, with every
 * property defaulted.
 */
package app.model

import java.io.Serializable

/**
 * Only specialTrophyCount is mutable and starts at 1; Java serialization of an instance also needs
 * trophy, when set, to be Serializable.
 */
data class UserTrophy (
    val id: Int = 0
    ,val trophy: Trophy? = null
    ,val trophyId: Int = 0
    ,val awardedOnDateTime: String? = null
    ,val awardedToApacheId: String? = null
    ,val awardedByApacheId: String? = null
    ,val awardByFullName: String? = null
    ,val trophyReason: String?= null
    ,val hypePhrase: String?= null
    ,val holidayId: String? = null
    ,val jobId: String? = null
    ,val jobNumber: String? = null
    ,val trophyBatchId: String? = null
    ,val jobName: String? = null
    ,var specialTrophyCount: Int = 1
) : Serializable
