/*
 * Serializable request body carrying a single required emoji string, which has no default value.
 */
package app.post.remote

import kotlinx.serialization.Serializable

@Serializable data class SendZensaDexBodyRequest(
    val emoji: String,
)
