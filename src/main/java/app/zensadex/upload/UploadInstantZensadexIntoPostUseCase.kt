/*
 * Adds an instant "⚡" zensadex from the current user to a post. It first waits for a non-null user
 * and looks up the post's owner data, then writes the reaction. After that it reloads the post and
 * sends one tracking event and one analytics event. A failed lookup or write is returned without
 * sending any events.
 */
package app.zensadex.upload

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.data.myuser.MyUserRepository
import app.entities.EvraRoImage
import app.error.ClientError
import app.post.UploadError
import app.repository.FriendRepository
import app.sync3.SyncSource
import app.tracking.TrackingEvent
import app.tracking.TrackingEventType
import analytics4.PostType
import analytics4.ScreenName
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import rum.sdk.Logger2 as Logger

class UploadInstantZensadexIntoPostUseCase(
    private val dispatchers: MyUserRepository,
    private val postRepository: FriendRepository,
    private val eventTracker: SyncSource,
    private val analytics: AnalyticsSink,
    private val logger: Logger
) {
    suspend operator fun invoke(
        postId: String,
        image: EvraRoImage,
        screenName: ScreenName,
        postType: PostType
    ): Result<UploadError, Unit> {
        // Suspends until observeUser emits a non-null user; if none is ever emitted, the call
        // never returns.
        val user = dispatchers.observeUser().filterNotNull().first()
        // A missing lookup is logged and returned as a generic UploadError instead of being
        // thrown.
        val userPosts = postRepository.loadFriendSuggestion(postId) ?: run {
            logger.log("UploadInstantZensadexIntoPostUseCase", "No userPosts found containing postId $postId")
            return Failure(UploadError.Generic(ClientError.UnexpectedError("UserPosts not found")))
        }
        val result = postRepository.putInstantZensadex(
            id = user,
            target = userPosts.post,
            source = userPosts.user.id,
            sourceContainer = image
        )
        // Any non-Success result is returned unchanged.
        if (!(result is Success)) return result
        // If the reload yields null, the Success is still returned, but neither event is sent
        // because the analytics event needs updatedPost.id.
        val updatedPost = postRepository.loadFriendProfile(postId) ?: return result
        eventTracker.handle(
            TrackingEvent(
                type = TrackingEventType.PostAddZensadex,
                toUserId = userPosts.user.id,
                zensaDexType = "⚡"
            )
        )
        analytics.track(
            AnalyticsEvent.Zensadex.Added(
                momentId = userPosts.momentId,
                postId = updatedPost.id,
                value = "⚡",
                toUserId = userPosts.user.id,
                screenName = screenName,
                postType = postType
            )
        )
        return result
    }
}
