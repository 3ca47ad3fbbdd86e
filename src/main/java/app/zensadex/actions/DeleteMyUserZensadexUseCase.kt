/*
 * Deletes the current user's zensadex of one emoji type: with full post context it first removes
 * it from that post, then always removes it from the user's own collection and records a Deleted
 * event.
 */
package app.zensadex.actions

import analytics4.PostType
import analytics4.ScreenName
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.data.myuser.MyUserRepository
import app.entities.ReactionType
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class DeleteMyUserZensadexUseCase(
    private val analyticsTracker: AnalyticsSink,
    private val userZensadexRepository: MyUserRepository,
    private val removeFromPostUseCase: RemoveZensadexFromPostUseCase
) {

    suspend operator fun invoke(
        postId: String?,
        postUserId: String?,
        zensaDexId: String?,
        emoji: ReactionType,
        screen: ScreenName,
        postType: PostType?
    ) {

        // If post, user and zensadex ids and the post type are present, remove zensadex from post
        if (postId != null && postUserId != null && zensaDexId != null && postType != null) {
            // The user is fetched only in this branch, since only the post removal needs the uid.
            val user = userZensadexRepository.observeUser().filterNotNull().first()

            removeFromPostUseCase(
                user.uid,
                postId,
                postUserId,
                zensaDexId,
                emoji,
                screen,
                postType
            )
        }

        // Runs even when any id is null; then only this and the event happen.
        userZensadexRepository.removeZensaDex(emoji)

        analyticsTracker.track(AnalyticsEvent.Zensadex.Deleted(emoji.emoji))
    }
}
