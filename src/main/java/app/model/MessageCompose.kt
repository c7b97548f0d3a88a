/*
 * Serializable pairing of an id and a name with a Worker.ResourceType.
 */
package app.model

import java.io.Serializable

data class MessageCompose(
        val id: Int,
        val name: String,
        val type: Worker.ResourceType
) : Serializable
