/*
 * Ties a post music player to its screen: one composable pauses the player when the hosting
 * lifecycle pauses, and the other passes navigation events to NavigationStateCollector so the post
 * view can close.
 */
package evraro.app.music.post

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.deeplink2.DeepLinkNavigator
import org.koin.androidx.compose.get

@Composable
internal fun BindPlayerWithLifecycle(postMusicPlayerState: PostMusicPlayerStateImpl) {
    // Because the effect is keyed on this owner, a new owner moves the observer to the new
    // lifecycle.
    val lifecycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)

    DisposableEffect(lifecycleOwner) {
        val lifecycle = lifecycleOwner.lifecycle

        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Only ON_PAUSE is handled, and nothing resumes the player afterwards.
                if (event == Lifecycle.Event.ON_PAUSE) {
                    postMusicPlayerState.musicPlayer.pause()
                }
            }
        }

        lifecycle.addObserver(observer)

        // The returned handle removes the observer on dispose, so an old lifecycle stops pausing
        // the player.
        LifecycleObserverHandle(lifecycle, observer)
    }
}

@Composable
internal fun BindPlayerWithNavigation(postMusicPlayerState: PostMusicPlayerState) {
    val deepLinkNavigator = get<DeepLinkNavigator>()

    LaunchedEffect(deepLinkNavigator) {
        deepLinkNavigator.getEvents().collect(NavigationStateCollector(postMusicPlayerState))
    }
}
