package app.timeline.flow

import analytics4.ScreenName
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.repository.FriendRepository

/**
 * A screenshot taken of a friend's post on [ScreenName]: the server is told, so the friend sees
 * it, and it is tracked. Screenshots of my own posts are not reported.
 */
class ObserveScreenshotEvent(
    private val postRepository: FriendRepository,
    private val analytics: AnalyticsSink,
) {
    suspend operator fun invoke(postId: String, screenName: ScreenName, isMyPost: Boolean) {
        if (isMyPost) return
        val post = postRepository.loadFriendProfile(postId) ?: return
        val owner = postRepository.getFriendStatus(postId)?.user ?: return
        postRepository.addScreenshot(postId, owner.id)
        analytics.track(AnalyticsEvent.ScreenshotTaken(screenName, post.id, post.isPublic ?: false, screenName))
    }
}
