package evraro.app.design

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.Player

/**
 * A [LifecycleEventObserver] that pauses the given player when the lifecycle owner is paused.
 */
internal class VideoPlayerObserver(
    val player: Player
) : LifecycleEventObserver {

    /**
     * Only ON_PAUSE acts; every other event, including ON_RESUME and ON_DESTROY, leaves the player
     * untouched.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            player.pause()
        }
    }
}
