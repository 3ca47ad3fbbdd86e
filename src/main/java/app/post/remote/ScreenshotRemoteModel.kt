/*
 * Serializable record tying an optional user and post id to a snappedAt string, every field
 * nullable with null defaults.
 */
package app.post.remote

import kotlinx.serialization.Serializable

@Serializable
data class ScreenshotRemoteModel(
    val id: String? = null,
    val user: UserRemoteModel? = null,
    val postId: String? = null,
    val snappedAt: String? = null,
)
