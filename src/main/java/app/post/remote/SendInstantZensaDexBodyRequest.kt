/*
 * Serializable request body wrapping one required Media value, so decoding fails when it is
 * missing.
 */
package app.post.remote

import kotlinx.serialization.Serializable

@Serializable data class SendInstantZensaDexBodyRequest(
    val media: Media,
)
