/*
 * Turns post-visibility reports into a PostViewedEvent for the most visible post and publishes it
 * through scrollFlow, while visibilityFlow carries a bare signal that the scroll listener in this
 * package emits. The suspend handler looks up the owner's posts, picks the matching post, reads
 * preferences to classify it, then emits.
 */
package autoopen

import analytics4.PostType
import app.analytics.PostViewedEvent
import app.entities.UserPosts
import app.entities.toUserWithPost
import app.injection2.DispatcherProvider
import app.post2.VisiblePostPercents
import app.repository.FriendRepository
import app.settings.repository.SettingsRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlin.time.Duration.Companion.seconds

class InlineZensadexPickerStayInPostDelegate(
    internal val repository: DispatcherProvider,
    private val zensadexStore: FriendRepository,
    private val postsSource: SettingsRepository,
) {
    /**
     * With no replay or buffer, emit suspends until every current collector has received the
     * event, and events emitted while nobody collects are dropped.
     */
    private val scrollEvents = MutableSharedFlow<PostViewedEvent>()
    val scrollFlow: SharedFlow<PostViewedEvent> = scrollEvents.asSharedFlow()

    internal val visibilityEvents = MutableSharedFlow<Unit>()
    val visibilityFlow: SharedFlow<Unit> = visibilityEvents.asSharedFlow()

    /** The most recent and active scroll listener */
    internal var listenJob: Job? = null

    companion object {
        /** How long scrolling must stay idle before the visibility event fires */
        val DEBOUNCE_NANOS = 5.seconds
    }

    /**
     * Picks the entry with the highest visiblePercent: with entries at 30 and 70, the 70 entry
     * wins. An empty list returns without emitting.
     */
    suspend fun onRetrievedPostsVisibility(posts: List<VisiblePostPercents>) {
        val visiblePost = posts.maxByOrNull { it.visiblePercent } ?: return
        val userPosts = zensadexStore.observeFriendCount(visiblePost.postOwnerId).first()
        val post = userPosts?.posts?.let { list ->
            val postId = visiblePost.postId
            // A null postId falls back to the owner's first post. With no matching post or no
            // owner data, the method returns before emitting.
            if (postId != null) list.firstOrNull { it.id == postId } else list.firstOrNull()
        }
        val userWithPost = if (userPosts != null && post != null) userPosts.toUserWithPost(post) else null

        userWithPost ?: return
        val preferences = postsSource.getPreferences().first()
        val postType = PostType.fromFlags(preferences.v1, userWithPost.post.isMain, userWithPost.post.isLate)

        val event = PostViewedEvent(
            momentId = userWithPost.post.id,
            receiver = userWithPost.user.id,
            postCreated = userWithPost.momentId,
            postType,
        )
        scrollEvents.emit(event)
    }
}
