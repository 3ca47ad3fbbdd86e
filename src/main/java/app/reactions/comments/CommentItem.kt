package app.reactions.comments

import app.entities.Comment
import kotlinx.datetime.Instant

/**
 * One comment as the reactions page lists it; [canModify] when it is mine or on my post.
 */
data class CommentItem(
    val id: String,
    val user: Comment.CommentUser,
    val text: String,
    val creationDate: Instant,
    val canModify: Boolean,
)
