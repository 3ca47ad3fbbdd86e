/*
 * Composes the friends-of-friends content on a full screen. It builds a music player state tied to
 * the current player, pads the content for the status bar, and supplies a scroll connection that
 * overrides nothing. The menu slot holds a back button that pops the navigator.
 */
package app.viewmodel3

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.platform.LocalDensity
import app.deeplink2.DeepLinkNavigator
import app.design.bottombar.BackButton
import app.fof.ui.DiscoveryFofContent
import evraro.app.music.LocalMusicPlayer
import evraro.app.music.post.PostMusicPlayerStateImpl
import events.CloseEventsImpl as MusicPlayerScrollObserver
import events.rememberScrollToTopEvents
import ui.nestedscroll.NestedScrollConnectionWrapper

/**
 * The friends-of-friends page on a screen of its own, as the fof link opens it; the page's menu
 * slot holds the back button.
 */
@Composable
fun FofScreen(navigationManager: DeepLinkNavigator) {
    // The player comes from the composition local, so this screen shares whatever player an
    // ancestor provides.
    val musicPlayer = LocalMusicPlayer.current
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current
    // The state is keyed on musicPlayer. A different player rebuilds it, while recompositions with
    // the same player keep it, along with the coroutine scope and density captured when it was
    // first created.
    val musicPlayerState = remember(musicPlayer) {
        PostMusicPlayerStateImpl(musicPlayer, MusicPlayerScrollObserver(coroutineScope, musicPlayer, density))
    }
    // The empty NestedScrollConnection consumes nothing, so nested scroll events pass through
    // unchanged.
    DiscoveryFofContent(
        contentPadding = WindowInsets.statusBars.asPaddingValues(),
        nestedScrollConnection = remember { NestedScrollConnectionWrapper(object : NestedScrollConnection {}) },
        postMusicPlayerState = musicPlayerState,
        pressTitleEvents = rememberScrollToTopEvents(),
        moreMenuContent = { BackButton(onClickBack = navigationManager::pop) },
    )
}
