package app.comments

import analytics4.PostType
import kotlinx.collections.immutable.ImmutableList
import app.reactions.comments.CommentItem

/**
 * The comment part of a reactions page: hidden for sources that show no comments, an empty-state
 * message (null for none) while there are no comments, or the comments.
 */
sealed interface CommentsState {
    object Hidden : CommentsState

    data class Loading(val userName: String?) : CommentsState

    data class Loaded(
        val comments: ImmutableList<CommentItem>,
        val postId: String,
        val postMediaType: PostType,
    ) : CommentsState
}
