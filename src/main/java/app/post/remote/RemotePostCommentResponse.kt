package app.post.remote

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response model for post comment.
 *
 * @property id    Comment ID.
 * @property user  User who posted the comment.
 * @property postedAt   Time when this comment was posted.
 * @property content    Content of the comment.
 */
@Serializable
@SerialName("evraro.app.data.post.repository.post.datasources.remote.model.RemotePostCommentResponse")
data class RemotePostCommentResponse(
    val id: String?,
    val user: RemotePostUser?,
    val postedAt: Instant?,
    val content: String?,
)
