/*
 * Request body carrying one required emoji string, serialized via kotlinx.serialization.
 */
package app.myuser.body

import kotlinx.serialization.Serializable

@Serializable
data class RemoveZensaDexRequestBody(
    val emoji: String,
)
