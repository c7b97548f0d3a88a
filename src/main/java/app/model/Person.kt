/*
 * Immutable person profile where every property has a default, so callers can pass any subset by
 * name.
 */
package app.model

/**
 * Tenure fields default to 0F rather than null, so a missing tenure reads as zero years; every
 * other optional field defaults to null.
 */
data class Person(
    val id: Int = 0,
    val apacheId: String? = null,
    val name: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val imageUrl: String? = null,
    val craft: String? = null,
    val craftId: Int? = null,
    val skillLevel: String? = null,
    val skillLevelId: Int? = null,
    val wageRate: Float? = null,
    val reviewScoreAverage: Float? = null,
    val documents: List<Document>? = null,
    val yearsAtApache: Float = 0F,
    val yearsAtSite: Float = 0F,
    val yearsAtCraft: Float = 0F,
    val yearsAtIndustry: Float = 0F
) {
    /**
     * Prints under the label "People", and shows each document through its own toString.
     */
    override fun toString(): String =
        "People(id=$id, apacheId=$apacheId, name=$name, firstName=$firstName, lastName=$lastName, " +
            "imageUrl=$imageUrl, craft=$craft, craftId=$craftId, skillLevel=$skillLevel, " +
            "skillLevelId=$skillLevelId, wageRate=$wageRate, reviewScoreAverage=$reviewScoreAverage, " +
            "documents=$documents, yearsAtApache=$yearsAtApache, yearsAtSite=$yearsAtSite, " +
            "yearsAtCraft=$yearsAtCraft, yearsAtIndustry=$yearsAtIndustry)"
}
