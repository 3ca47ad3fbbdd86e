/*
 * Composes the phone host screen alongside a lifecycle hook that pauses the shared music player
 * whenever the host lifecycle reaches ON_PAUSE, such as when the app goes to the background.
 */
package evraro.app.music

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.onboarding.PhoneHostScreen

@Composable
internal fun MusicPlayerSetup() {
    PhoneHostScreen()
    PausePlayerIfExitApp()
}

@Composable
internal fun PausePlayerIfExitApp() {
    val player = LocalMusicPlayer.current
    // rememberUpdatedState keeps the latest owner, and keying the effect on it re-registers the
    // observer on the new lifecycle.
    val currentLifecycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)
    DisposableEffect(currentLifecycleOwner) {
        val lifecycle = currentLifecycleOwner.lifecycle
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_PAUSE) {
                    player.pause()
                }
            }
        }
        lifecycle.addObserver(observer)
        // Returned as the effect's cleanup, so the observer is removed when the effect leaves
        // composition or the owner changes.
        LifecycleDisposable(lifecycle, observer)
    }
}
