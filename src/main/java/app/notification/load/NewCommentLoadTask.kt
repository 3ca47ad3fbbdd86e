/*
 * Decides whether a new-comment push is shown and records it. Comments from the current user are
 * dropped, and so are all comments once both comment and mention notifications are off; either
 * case returns a Failure. Otherwise the comment is stored locally, seen posts are refreshed, and
 * the result says whether the user has at least one post.
 */
package app.notification.load

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.error.ClientError
import app.notification.ConfigEntryUpdater
import app.notification.model.NotificationEvent
import app.entities.MyPosts as Moment
import app.entities.NotificationsSettings as UserNotificationSettings
import posts2.firstPost
import kotlinx.coroutines.flow.first

class NewCommentLoadTask(
    private val dependencies: NewCommentDependencies,
    private val request: NotificationEvent.NewComment,
) {

    suspend operator fun invoke(): Result<ClientError, Boolean> {
        val authorId = dependencies.session.observeUser().first()?.uid
        val settings: UserNotificationSettings = dependencies.commentPermissions.getNotificationSettings().first()
        // For example, comments off but mentions on still passes this check; only both off blocks
        // it.
        if (authorId == request.fromUserId || (!settings.comments && !settings.mentions)) {
            return Failure(ClientError.UnexpectedError("Don't show notification from my comments"))
        }
        dependencies.notifications.dataStore.update(
            ConfigEntryUpdater(
                request.postId,
                request.fromUserId,
                request.messageType.name,
                request.message
            )
        )
        dependencies.tokenRefresher.fetchSeenPosts()
        val myPosts: Moment? = dependencies.commentRepository.observeMoments().first()
        // True only when the repository emits a non-null value whose post list is not empty.
        val hasPost = myPosts?.let {
            it.posts.firstOrNull()
        } != null
        return Success(hasPost)
    }
}
