/*
 * Serializable map from post id to that post's comments, updated only by returning new copies.
 */
package notification.model

import kotlinx.serialization.Serializable

@Serializable
data class PostsWithComments(
    val comments: Map<String, PostsComments> = emptyMap()
) {
    /**
     * Creates an empty entry on a post's first comment, then stores a copy with the comment
     * prepended.
     */
    fun addComment(postId: String, userId: CommentNotifInfo) = copy(
        comments = this.comments + (postId to (this.comments[postId]
            ?: PostsComments(postId, emptyList()))
            .addComment(userId))
    )

    /**
     * Removing an unknown id returns an equal copy.
     */
    fun removePost(postId: String) = copy(
        comments = this.comments - postId
    )
}
