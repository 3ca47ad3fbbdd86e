/*
 * Holds friends-timeline logic backed by the injected repositories and sinks. It picks which
 * friends' posts a screenshot shows by sorting visibility percentages and then resolving each
 * owner's posts in that order. It also builds the new-posts banner flow and a post placeholder.
 * Recording a screenshot first confirms that the post loads, then stores it and reports it to
 * tracking and analytics. The methods share only these dependencies and need no call order.
 */
package l40

import analytics4.ScreenName
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.data.myuser.MyUserRepository
import app.discovery.posts.UserPostsGrouper
import app.entities.BasicUserMapper
import app.entities.PostPlaceHolder
import app.entities.UserWithPost
import app.entities.toUserWithPost
import app.logging.Logger2
import app.moment.PostViewState
import app.post2.VisiblePostPercents
import app.repository.FriendRepository
import app.review.AppReviewer
import app.settings.repository.SettingsRepository
import app.sync3.SyncSource
import app.timeline.friends.TimelineViewState
import app.tracking.TrackingEvent
import app.tracking.TrackingEventType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import app.timeline.friends.FriendsTimelineViewModel
import s40.BannerState

class FriendsTimelinePostUseCase(
    val postRepository: FriendRepository,
    val eventBus: AnalyticsSink,
    val userStore: MyUserRepository,
    val timelineRefresher: AppReviewer,
    val analyticsTracker: SyncSource,
    val friendsSorter: UserPostsGrouper,
    val configProvider: SettingsRepository
) {
    suspend fun filterScreenshotPosts(
        visiblePercents: List<VisiblePostPercents>,
        timelineState: TimelineViewState
    ): List<UserWithPost> {
        // Only a WithPosts state is handled, and only when its first group exists and that group's
        // first post is not Blurred or Darkfest. Every other case logs and returns an empty list.
        if (timelineState is TimelineViewState.WithPosts) {
            val firstPostState = timelineState.posts.firstOrNull()
            val firstPost = firstPostState?.posts?.firstOrNull()
            if (timelineState.posts.isEmpty() ||
                    firstPost?.state is PostViewState.PostState.Blurred ||
                firstPost?.state is PostViewState.PostState.Darkfest) {
                Logger2.error("cannot handle screenshot with an empty list or blurred posts")
                return emptyList()
            }
        } else {
            Logger2.error("cannot handle screenshow without posts")
            return emptyList()
        }

        // Most visible first; with several posts keep only the at least half visible ones, if any
        val percents = visiblePercents
            .sortedWith(ScreenshotScoreComparator())
            .run {
                // Example: 0.3, 0.8 and 0.6 sort to 0.8, 0.6, 0.3 and filter to 0.8, 0.6. If all
                // three were below 0.5, all three would stay. An empty input passes through empty.
                if (size != 1) {
                    val filtered = filter { it.visiblePercent >= 0.5f }
                    if (filtered.isNotEmpty()) {
                        filtered
                    } else {
                        this
                    }
                } else {
                    this
                }
            }

        val result = mutableListOf<UserWithPost>()

        // Owners are looked up one at a time, suspending on the first emission of each lookup, so
        // the result keeps the sorted order and can repeat an owner listed twice.
        percents.forEach { post ->
            val userPost = postRepository.observeFriendCount(post.postOwnerId).first()

            // A null postId falls back to the owner's first post.
            val momentPost = if (post.postId != null) {
                userPost?.posts?.firstOrNull { it.id == post.postId }
            } else {
                userPost?.posts?.firstOrNull()
            }

            // Entries whose owner data or matching post is missing are skipped without logging.
            if (userPost != null && momentPost != null) {
                result.add(userPost.toUserWithPost(momentPost))
            }
        }
        return result
    }

    /**
     * The banner of new friends' posts, hidden while the timeline refreshes.
     */
    fun observeBanner(
        isRefreshing: Boolean,
        timelineState: FriendsTimelineViewModel.State,
        bannerState: BannerState,
    ): Flow<BannerState> = flow { BannerStateLoader(isRefreshing, timelineState, bannerState).load(this) }

    /**
     * Returns null when no friend profile loads for postOwnerId. isMyPost is true only when the
     * current user's uid equals userId, and it is false if the user flow emits null.
     */
    suspend fun getPostPlaceHolder(
        postOwnerId: String,
        postId: String,
        userId: String
    ): PostPlaceHolder? {
        val post = postRepository.loadFriendProfile(postOwnerId) ?: return null
        return BasicUserMapper.toRelationshipUser(
            post = post,
            userName = postId,
            isMyPost = userStore.observeUser().first()?.uid == userId,
            isPublic = post.isMainOnTime,
        )
    }

    /**
     * Sorts by visiblePercent in descending order because the operands of compareTo are swapped.
     */
    class ScreenshotScoreComparator : Comparator<VisiblePostPercents> {
        override fun compare(first: VisiblePostPercents, second: VisiblePostPercents): Int {
            return second.visiblePercent.compareTo(first.visiblePercent)
        }
    }

    /**
     * If the post does not load, only an error is logged; nothing is stored, tracked or reported.
     */
    suspend fun onScreenshotTaken(postId: String, screenFrom: String, screenName: ScreenName) {
        val post = postRepository.loadFriendProfile(postId)
        if (post == null) {
            Logger2.error("no post with id $postId")
            return
        }
        // The screenshot is stored before either event goes out.
        postRepository.addScreenshot(postId, screenFrom)
        val event = TrackingEvent(
            type = TrackingEventType.PostScreenshotTaken,
            toUserId = screenFrom
        )
        analyticsTracker.handle(event)
        // A null isPublic is reported as false.
        eventBus.track(
            AnalyticsEvent.ScreenshotTaken(
                screen = screenFrom,
                postId = post.id,
                isPublic = post.isPublic ?: false,
                screenName = screenName
            )
        )
        timelineRefresher.delay(2)
    }
}
