package app.model

/**
 * A work area on the clock-in map: its name, centre, radius in miles and the crews working there.
 */
data class Area(
    val areaName: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val radius: Double = 0.0,
    val crews: List<CrewMember>? = null
)
