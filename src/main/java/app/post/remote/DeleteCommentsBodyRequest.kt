/*
 * Serializable request body carrying comment IDs; the list has no default, so it must be present.
 */
package app.post.remote

import kotlinx.serialization.Serializable

@Serializable
data class DeleteCommentsBodyRequest(
    val commentIds: List<String>,
)
