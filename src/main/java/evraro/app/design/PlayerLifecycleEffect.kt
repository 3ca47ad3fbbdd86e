/*
 * Cleanup result for a DisposableEffect. On dispose it releases the ExoPlayer and then removes the
 * observer from the lifecycle it was added to.
 */
package evraro.app.design

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.media3.exoplayer.ExoPlayer

class PlayerLifecycleEffect(
    val player: ExoPlayer,
    val lifecycle: Lifecycle,
    val observer: LifecycleObserver
) : DisposableEffectResult {
    override fun dispose() {
        player.release()
        lifecycle.removeObserver(observer)
    }
}
