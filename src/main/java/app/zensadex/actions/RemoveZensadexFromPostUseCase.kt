/*
 * Removes a user's zensadex from a post, tracking RemovedFromPost before the repository delete, so
 * the event fires even if the returned Result is an error.
 */
package app.zensadex.actions

import analytics4.PostType
import analytics4.ScreenName
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.common.util.Result
import app.entities.ReactionType
import app.error.ClientError
import app.repository.FriendRepository

class RemoveZensadexFromPostUseCase(
    private val analyticsTracker: AnalyticsSink,
    private val postRepository: FriendRepository,
) {


    suspend operator fun invoke(
        userId: String,
        postId: String,
        postUserId: String,
        zensaDexId: String,
        emoji: ReactionType,
        screen: ScreenName,
        postType: PostType
    ): Result<ClientError, Unit> {

        analyticsTracker.track(AnalyticsEvent.Zensadex.RemovedFromPost(postType, screen, zensaDexId, postId, emoji.emoji, postUserId))

        // The delete is keyed by user, post owner and post ids only; emoji and zensaDexId are not
        // passed.
        return postRepository.deleteZensadex(userId, postUserId, postId)
    }
}
