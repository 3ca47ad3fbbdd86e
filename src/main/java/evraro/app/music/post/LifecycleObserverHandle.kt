/*
 * Detaches a lifecycle observer when a Compose disposable effect is disposed.
 */
package evraro.app.music.post

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

internal class LifecycleObserverHandle(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    /**
     * Expects the observer to have been added to this same lifecycle.
     */
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
