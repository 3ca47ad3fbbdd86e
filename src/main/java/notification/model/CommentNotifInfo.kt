/*
 * Serializable, immutable record of one comment's author id, name and text.
 */
package notification.model

import kotlinx.serialization.Serializable

@Serializable
data class CommentNotifInfo(
    val userId: String,
    val userName: String,
    val message: String
)
