/*
 * Tracks a sustained look at a post: the most visible post is tracked once until a different one
 * wins, emitting an analytics event and its id on events.
 */
package app.feed.blur

import app.injection2.DispatcherProvider
import app.post2.VisiblePostPercents
import app.repository.FriendRepository
import app.settings.repository.SettingsRepository
import app.sync3.SyncSource
import app.tracking.TrackingEvent
import app.tracking.TrackingEventType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SustainLookAtPostDelegate(
    internal val dispatchers: DispatcherProvider,
    internal val sustainStates: SettingsRepository,
    private val postApi: FriendRepository,
    private val analytics: SyncSource
) {

    internal var job: Job? = null

    /**
     * Owner id first, post id second, matching the fields checked against the most visible post.
     */
    private var lastTracked: Pair<String, String>? = null

    internal val scrollChannel = MutableSharedFlow<Unit>()

    val scrollSignals: SharedFlow<Unit> = scrollChannel.asSharedFlow()

    /**
     * Up to 16 ids can wait for slow subscribers before emit suspends.
     */
    private val lookedAtPostIds = MutableSharedFlow<String>(extraBufferCapacity = 16)

    /** Ids of the posts tracked as looked at, in order. */
    val events: SharedFlow<String> = lookedAtPostIds.asSharedFlow()

    suspend fun trackSustainLookAtPostEventIfNeeded(postSustainLookData: List<VisiblePostPercents>) {
        val mostVisiblePost = postSustainLookData.maxByOrNull { it.visiblePercent }
        // With posts at 40% and 70% visible, the 70% one is chosen; if it equals the last tracked
        // pair, nothing is loaded or sent.
        if (mostVisiblePost != null && lastTracked != null && mostVisiblePost.postOwnerId == lastTracked?.first && mostVisiblePost.postId == lastTracked?.second) return

        val mostVisiblePostId = mostVisiblePost?.postId ?: return
        // A failed load leaves lastTracked unchanged, so the same post is tried again next call.
        val post = postApi.loadFriendSuggestion(mostVisiblePostId) ?: return
        lastTracked = post.user.id to post.post.id
        analytics.handle(
            TrackingEvent(
                type = TrackingEventType.PostSustainLook,
                toUserId = post.user.id
            )
        )
        lookedAtPostIds.emit(post.post.id)
    }
}
