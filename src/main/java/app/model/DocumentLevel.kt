/*
 * A Serializable document level record; because isChecked is nullable, unset is distinct from
 * false.
 */
package app.model

import java.io.Serializable

data class DocumentLevel(
    var id: Int = 0,
    var name: String? = null,
    var icon: String? = null,
    var isChecked: Boolean? = null,
    var possibleDocumentLevelId: Int = 0,
    var userDocumentId: Int = 0
) : Serializable
