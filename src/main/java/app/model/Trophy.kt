package app.model

import java.io.Serializable

/**
 * This is java.io.Serializable, so new properties must be serializable too.
 */
data class Trophy(
    var id: Int = 0,
    var imageURL: String? = null,
    var fallbackImageUrl: String? = null,
    var name: String? = null,
    var reason: String? = null,
    var trophyType: Int = 0,
    var hypePhrase: String? = null,
    var notification: String? = null,
    val category: String? = null
): Serializable
