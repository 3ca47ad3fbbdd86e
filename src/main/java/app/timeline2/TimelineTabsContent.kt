/*
 * Composable content for one timeline tab. The friends tab shows FriendsTimeline, and any public
 * tab shows DiscoveryContainer on that tab's page. Every other input is fixed in the constructor,
 * so callers pass only the tab. Each branch gets its nested scroll connection from a different
 * TopBarListener: friends from theme, discovery from resources.
 */
package app.timeline2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.feed.model.PostIdAndTakenAt
import app.feed.topbar.TimelineTab
import app.lazyliststate.TopBarListener
import app.timeline.discovery.DiscoveryContainer
import app.timeline.friends.FriendsTimeline
import timeline.scrolltop.PressTitleEvents
import topbar.TopBarTabsAnimatedController
import evraro.app.music.post.PostMusicPlayerState

internal class TimelineTabsContent(
    private val theme: TopBarListener,
    private val viewModel: TimelineViewModel,
    private val modifier: Modifier,
    private val uiEventsHandler: PressTitleEvents,
    private val musicPostArgs: PostMusicPlayerState,
    private val onPlayerEvent: (PostIdAndTakenAt) -> Unit,
    private val preferences: TopBarTabsAnimatedController,
    private val fractionState: MutableState<Float>,
    private val resources: TopBarListener,
) {

    @Composable
    operator fun invoke(tab: TimelineTab) {
        when (tab) {
            TimelineTab.FriendsTab -> {
                // theme serves here as both the scroll connection source and the top bar listener.
                // The float setter is remembered with fractionState as its key, so recompositions
                // reuse one setter until the state object itself changes.
                FriendsTimeline(
                    modifier = modifier,
                    onAddFriendClick = OnClickJalvitixRef(viewModel),
                    uiEventsHandler = uiEventsHandler,
                    musicPostArgs = musicPostArgs,
                    onPlayerEvent = onPlayerEvent,
                    nestedScrollConnection = theme.nestedScrollConnection,
                    preferences = preferences,
                    topBarListener = theme,
                    fractionStateSetter = remember(fractionState) { FloatStateSetter(fractionState) },
                )
            }
            is TimelineTab.PublicTab -> {
                // Only the page is taken from the tab, so PublicTab(Fof) and PublicTab(Global)
                // differ only in the page shown. The friends-only inputs are not passed to this
                // branch.
                DiscoveryContainer(
                    page = tab.page,
                    modifier = modifier,
                    nestedScrollConnection = resources.nestedScrollConnection,
                    postMusicPlayerState = musicPostArgs,
                    uiEventsHandler = uiEventsHandler,
                )
            }
        }
    }
}
