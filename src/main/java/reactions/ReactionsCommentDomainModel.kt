/*
 * Bundles a Comment with two flags about who owns the post and the comment.
 */
package reactions

import app.entities.Comment

data class ReactionsCommentDomainModel(
    val comment: Comment,
    val isMyPost: Boolean,
    val isMyComment: Boolean,
)
