/*
 * Serializable customer record with sign-in and assignment counts and optional job types.
 */
package app.model

import java.io.Serializable

data class Customer(
    val id: Int,
    val name: String,
    val signedInCount: Int,
    val assignedCount: Int,
    val jobTypes: List<String>?
) : Serializable {
    /**
     * Prints its fields under the label "CustomerDO" rather than the class name.
     */
    override fun toString(): String =
        "CustomerDO(id=$id, name=$name, signedInCount=$signedInCount, assignedCount=$assignedCount, " +
            "jobTypes=$jobTypes)"
}
