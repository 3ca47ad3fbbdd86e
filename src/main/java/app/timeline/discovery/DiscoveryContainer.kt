/*
 * Fills its space with the content of the chosen discovery page. Both drawn pages get the same
 * scroll connection, music player state and title-press events, with no content padding of their
 * own.
 */
package app.timeline.discovery

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.discovery.global.DiscoveryGlobalContent
import app.fof.ui.DiscoveryFofContent
import discovery.tabs.DiscoveryPage
import evraro.app.music.post.PostMusicPlayerState
import timeline.scrolltop.PressTitleEvents
import ui.nestedscroll.NestedScrollConnectionWrapper

/**
 * The public tab of the timeline, showing the given discovery page. The RP page has no screen,
 * so nothing is drawn for it.
 */
@Composable
fun DiscoveryContainer(
    page: DiscoveryPage,
    modifier: Modifier,
    nestedScrollConnection: NestedScrollConnectionWrapper,
    postMusicPlayerState: PostMusicPlayerState,
    uiEventsHandler: PressTitleEvents,
) {
    // The Box carries the caller's modifier, so any size or padding set there applies to every
    // page.
    Box(modifier.fillMaxSize()) {
        when (page) {
            // Content padding is left empty; any spacing comes from modifier instead.
            DiscoveryPage.Fof -> DiscoveryFofContent(
                contentPadding = PaddingValues(),
                nestedScrollConnection = nestedScrollConnection,
                postMusicPlayerState = postMusicPlayerState,
                pressTitleEvents = uiEventsHandler,
            )
            DiscoveryPage.Global -> DiscoveryGlobalContent(
                contentPadding = PaddingValues(),
                nestedScrollConnection = nestedScrollConnection,
                postMusicPlayerState = postMusicPlayerState,
                pressTitleEvents = uiEventsHandler,
            )
            // RP leaves the box empty, though it still takes the full size.
            DiscoveryPage.RP -> Unit
        }
    }
}
