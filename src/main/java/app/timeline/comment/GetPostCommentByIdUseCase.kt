/*
 * Finds one comment from the first reaction snapshot for a post and wraps it with ownership flags.
 * The current user is read first so that the comment author can be compared with that user's uid.
 * A missing snapshot, post or comment yields null.
 */
package app.timeline.comment

import app.logging.Logger2
import app.data.myuser.MyUserRepository
import app.timeline.reactions2.ReactionsPostsUseCase
import kotlinx.coroutines.flow.first
import reactions.ReactionsCommentDomainModel as ReactionsCommentModel

public class GetPostCommentByIdUseCase(
    private val repository: ReactionsPostsUseCase,
    private val userProvider: MyUserRepository
) {

    public suspend fun fetch(postId: String, commentId: String, isMyPost: Boolean): ReactionsCommentModel? {
        val user = userProvider.observeUser().first()
        val update = repository.observePostReactions(postId).first() ?: return null
        val post = update.posts.firstOrNull { it.id == postId }
        val comment = post?.comments?.firstOrNull { it.id == commentId }

        return if (comment != null) {
            val isMyComment = comment.user.id == user?.uid
            ReactionsCommentModel(comment, isMyPost, isMyComment)
        } else {
            // Only the missing-post or missing-comment case is logged; a missing snapshot returns
            // null without a warning.
            Logger2.warn("cannot find comment $commentId")
            return null
        }

    }
}
