/*
 * Holds a user's skill for a craft, with level and years of experience stored as strings, plus an
 * isPrimary flag.
 */
package app.model

import java.io.Serializable

data class Skill(
    val id: Int,
    val userId: Int,
    val craftId: Int,
    val craftName: String,
    val otherCraftName: String,
    val skillLevelName: String,
    val otherSkillLevelName: String,
    val yearsofExperience: String,
    val isPrimary: Boolean,
    val skillLevelId: String
) : Serializable
