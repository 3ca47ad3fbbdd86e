/*
 * Posts a new comment after resolving the owner's user id and moment id. Others' posts resolve
 * through friend status, and own posts through the first moment emission. Once resolved, the send
 * is tracked both in analytics and as a reaction event. The current user's profile is then awaited
 * and passed to the repository. A successful result triggers the app reviewer's delay call, and
 * the result is then returned unchanged.
 */
package app.timeline.comment

import analytics4.PostType
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.data.myuser.MyUserRepository
import app.error.ClientError
import app.repository.FriendRepository
import app.repository.MomentRepository
import app.review.AppReviewer
import app.timeline.TrackReactionsEventsUseCase
import app.tracking.TrackingEventType
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

public class ReactionsPostSendCommentUseCase(
    private val commentRepository: FriendRepository,
    private val userRepository: MomentRepository,
    private val momentsRepository: MyUserRepository,
    private val analytics: AnalyticsSink,
    private val throttler: AppReviewer,
    private val eventLogger: TrackReactionsEventsUseCase,
) {

    public suspend fun getUserIdAndMomentId(postId: String, isMyPost: Boolean): Pair<String, String>? = if (!isMyPost) {
        commentRepository.getFriendStatus(postId)?.let { userPosts ->
            userPosts.user.id to userPosts.momentId
        }
    } else {
        userRepository.observeMoments().first()?.let { myMoment ->
            myMoment.user.id to myMoment.momentId
        }
    }

    public suspend fun sendComment(
        postId: String,
        text: String,
        isMyPost: Boolean,
        postType: PostType?
    ): Result<ClientError, Unit> {

        val momentUserPair: Pair<String, String> = getUserIdAndMomentId(postId, isMyPost)
            ?: return Failure(ClientError.UnexpectedError("No userId/momentId found for postId: $postId"))
        val (userId, momentId) = momentUserPair

        analytics.track(AnalyticsEvent.SendComment(postId, userId, momentId, postType))

        // Only the text length is logged, not its content.
        eventLogger.trackReactions(postId, TrackingEventType.PostAddComment, text.length)

        // filterNotNull makes this suspend until a non-null profile is emitted, instead of
        // proceeding without a user.
        val myUserProfile = momentsRepository.observeUser().filterNotNull().first()

        val result = commentRepository.createComment(postId, userId, text, myUserProfile)

        return if (result is Success) {
            // Failures skip this call, and both branches return the same result object.
            throttler.delay(1)
            result
        } else {
            result
        }
    }
}
