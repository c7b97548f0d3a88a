/*
 * Holds one site address in mutable, nullable fields; nothing here fills csz from the other
 * fields.
 */
package app.model

data class SiteAddress(
    var id: String? = null,
    var name: String? = null,
    var isPrimary: Boolean = false,
    var line1: String? = null,
    var line2: String? = null,
    var city: String? = null,
    var state: String? = null,
    var zipCode: String? = null,
    var csz: String? = null,
)
