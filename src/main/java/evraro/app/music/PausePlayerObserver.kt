/*
 * Lifecycle observer that pauses the given music player when its owner receives ON_PAUSE and
 * ignores all other events.
 */
package evraro.app.music

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class PausePlayerObserver(
    private val player: MusicPlayer,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            player.pause()
        }
    }
}
