/*
 * Records an analytics event when a moment's music player starts or stops. The screen name comes
 * from the current timeline tab and, for the public tab, from its discovery page. The moment is
 * looked up through discoverySource. If no post is found or the post has no music, the call
 * returns without tracking anything. Otherwise it builds the post info and music payloads and
 * tracks either ActionMusicPlay or ActionMusicPause, depending on playing.
 */
package app.timeline2

import analytics4.PostType
import analytics4.ScreenName
import app.analytics.events.ActionMusicPause
import app.analytics.events.ActionMusicPlay
import app.analytics.events.toAnalyticsMusic
import app.analytics.events.toAnalyticsMusicPostInfo
import app.feed.topbar.TimelineTab
import app.settings2.FeatureFlags
import discovery.tabs.DiscoveryPage
import kotlinx.coroutines.flow.first

object OnMusicPlayerStateChangedCoroutine {
    suspend operator fun invoke(
        viewModel: TimelineViewModel,
        momentId: String,
        playing: Boolean,
    ) {
        // For example, a PublicTab on DiscoveryPage.Fof yields ScreenName.TimelineFof. Because
        // this when is an exhaustive expression, adding a tab or page type requires a new branch
        // here.
        val scrn =
            when (val tab = viewModel.getTabState().value) {
                is TimelineTab.FriendsTab -> ScreenName.TimelineFriends
                is TimelineTab.PublicTab ->
                    when (tab.page) {
                        DiscoveryPage.Global -> ScreenName.TimelineGlobal
                        DiscoveryPage.Fof -> ScreenName.TimelineFof
                        DiscoveryPage.RP -> ScreenName.TimelineRP
                    }
            }
        val feedPost = viewModel.discoverySource.loadFriendSuggestion(momentId)
        val uwp = feedPost ?: return
        val post = uwp.post
        val music = post.music ?: return
        // Waits for the current feature flags from the flag source
        val flags =
            viewModel.notificationsSource.getPreferences().first()
        // A null isPublic is treated as not public when the post type is derived.
        val momentInfo =
            toAnalyticsMusicPostInfo(
                userId = uwp.user.id,
                postId = post.id,
                momentId = uwp.momentId,
                mediaType = PostType.fromFlags(post.isPublic == true, post.isMain, post.isLate),
            )
        val analyticsMusic = music.toAnalyticsMusic()
        if (playing) {
            viewModel.analytics.track(
                event =
                    ActionMusicPlay(
                        music = analyticsMusic,
                        view = scrn,
                        postInfo = momentInfo,
                    ),
            )
        } else {
            viewModel.analytics.track(
                event =
                    ActionMusicPause(
                        music = analyticsMusic,
                        view = scrn,
                        postInfo = momentInfo,
                    ),
            )
        }
    }
}
