package app.zensadex.actions

import analytics4.PostType
import analytics4.ScreenName
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.entities.ReactionType
import evraro.app.entities.User
import app.error.ClientError
import app.common.util.Result
import app.repository.FriendRepository
import app.sync3.SyncSource
import app.tracking.TrackingEvent
import app.tracking.TrackingEventType

class AttachUserZensadexToPostUseCase(
    private val analyticsTracker: AnalyticsSink,
    private val postRepository: FriendRepository,
    private val sendPostEventUseCase: SyncSource
) {

    /**
     * Records the analytics and tracking events before calling putZensadex, so both fire
     * even when the returned Result is an error.
     */
    suspend operator fun invoke(
        user: User,
        postId: String,
        postUserId: String,
        zensaDexId: String,
        emoji: ReactionType,
        screen: ScreenName,
        postType: PostType
    ): Result<ClientError, Unit> {

        analyticsTracker.track(
            AnalyticsEvent.Zensadex.AddedToPost(zensaDexId, postId, emoji.emoji, postUserId, screen, postType)
        )

        // The tracking event carries only the post owner's id and the emoji, not the post or
        // zensadex ids.
        sendPostEventUseCase.handle(
            TrackingEvent(
                type = TrackingEventType.PostAddZensadex,
                toUserId = postUserId,
                zensaDexType = emoji.emoji
            )
        )

        return postRepository.putZensadex(user, postId, postUserId, emoji)
    }

}
