/*
 * Compose disposable-effect result that, when disposed, removes the given observer from the
 * owner's lifecycle so it stops receiving lifecycle events.
 */
package app.polling

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver as MomentPollingLifecycleObserver
import androidx.compose.runtime.DisposableEffectResult as DisposableResult

internal class MomentPollingDisposable(
    private val lifecycle: LifecycleOwner,
    private val observer: MomentPollingLifecycleObserver,
) : DisposableResult {

    override fun dispose() {
        lifecycle.lifecycle.removeObserver(observer)
    }
}
