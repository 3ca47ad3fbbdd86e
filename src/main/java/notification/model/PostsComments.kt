/*
 * Serializable, immutable list of comments for one post.
 */
package notification.model

import kotlinx.serialization.Serializable

@Serializable
data class PostsComments (
    val postId: String,
    val comments: List<CommentNotifInfo> = emptyList()
) {
    /**
     * Prepends, so the newest comment is first in the returned copy.
     */
    fun addComment(comment: CommentNotifInfo) = copy(comments = listOf(comment) + comments)
}
