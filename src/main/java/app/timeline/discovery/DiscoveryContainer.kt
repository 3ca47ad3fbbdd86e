package app.timeline.discovery

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.fof.ui.DiscoveryFofContent
import discovery.tabs.DiscoveryPage
import evraro.app.music.post.PostMusicPlayerState
import timeline.scrolltop.PressTitleEvents
import ui.nestedscroll.NestedScrollConnectionWrapper

/**
 * The public tab of the timeline, showing the given discovery page. Only the friends-of-friends
 * page has a screen; the Global and RP pages have none, so nothing is drawn for them.
 */
@Composable
fun DiscoveryContainer(
    page: DiscoveryPage,
    modifier: Modifier,
    nestedScrollConnection: NestedScrollConnectionWrapper,
    postMusicPlayerState: PostMusicPlayerState,
    uiEventsHandler: PressTitleEvents,
) {
    Box(modifier.fillMaxSize()) {
        when (page) {
            DiscoveryPage.Fof -> DiscoveryFofContent(
                contentPadding = PaddingValues(),
                nestedScrollConnection = nestedScrollConnection,
                postMusicPlayerState = postMusicPlayerState,
                pressTitleEvents = uiEventsHandler,
            )
            DiscoveryPage.Global, DiscoveryPage.RP -> Unit
        }
    }
}
