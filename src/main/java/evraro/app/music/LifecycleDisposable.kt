/*
 * Removes a lifecycle observer from its lifecycle when disposed, so a Compose DisposableEffect can
 * return it as its cleanup.
 */
package evraro.app.music

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

internal class LifecycleDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleObserver
) : DisposableEffectResult {
    override fun dispose() = lifecycle.removeObserver(observer)
}
