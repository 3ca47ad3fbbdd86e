/*
 * Deletes a comment on a post after resolving the post owner's user id and moment id, which both
 * the analytics event and the repository call need. Others' posts resolve through friend status,
 * and own posts resolve through the first moment emission. If resolution yields nothing, deletion
 * stops with a failure before any tracking or network call.
 */
package app.timeline.comment

import analytics4.PostType
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.common.util.Failure
import app.common.util.Result
import app.error.ClientError
import app.repository.FriendRepository
import app.repository.MomentRepository
import kotlinx.coroutines.flow.first

public class DeletePostCommentByIdUseCase(
    private val commentRepository: FriendRepository,
    private val momentRepository: MomentRepository,
    private val analytics: AnalyticsSink
) {

    /**
     * Pairs the user's id with momentId. Other users' posts are looked up by postId; for own
     * posts, postId is ignored and the first emitted moment is used.
     */
    public suspend fun getUserIdAndMomentId(postId: String, isMyPost: Boolean): Pair<String, String>? = if (!isMyPost) {
        commentRepository.getFriendStatus(postId)?.let { userPosts ->
            userPosts.user.id to userPosts.momentId
        }
    } else {
        momentRepository.observeMoments()
            .first()
            ?.let { myMoment ->
                myMoment.user.id to myMoment.momentId
            }
    }

    public suspend fun deletePostComment(
        postId: String,
        commentId: String,
        isMyPost: Boolean,
        postType: PostType?
    ): Result<ClientError, Unit> {

        val momentUserPair = getUserIdAndMomentId(postId, isMyPost)
            ?: return Failure(ClientError.UnexpectedError("No userId/momentId found for postId: $postId"))
        val (userId, momentId) = momentUserPair

        // Tracking happens before the delete, so the event is sent even when the deletion then
        // fails.
        analytics.track(AnalyticsEvent.DeletePostComment(postId, momentId, userId, postType))

        // Only userId from the pair reaches the repository; momentId serves analytics alone.
        return commentRepository.deleteComment(postId, userId, commentId)
    }
}
