package app.timeline.discovery

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import discovery.tabs.DiscoveryPage
import evraro.app.music.post.PostMusicPlayerState
import timeline.scrolltop.PressTitleEvents
import ui.nestedscroll.NestedScrollConnectionWrapper

/**
 * The public tab of the timeline, showing the given discovery page. Only the friends-of-friends
 * page has a screen (app.fof.ui.DiscoveryFofContent), and it is left out of the build until its
 * view model's delegate (DiscoveryFofDelegate) exists, so nothing is drawn for any page yet.
 */
@Composable
fun DiscoveryContainer(
    page: DiscoveryPage,
    modifier: Modifier,
    nestedScrollConnection: NestedScrollConnectionWrapper,
    postMusicPlayerState: PostMusicPlayerState,
    uiEventsHandler: PressTitleEvents,
) {
    Box(modifier.fillMaxSize())
}
