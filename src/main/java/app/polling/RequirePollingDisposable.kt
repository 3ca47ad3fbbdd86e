/*
 * Compose disposable-effect result for polling tied to a lifecycle. Disposal first stops the view
 * model's polling and then removes the observer, so teardown ends polling as well as
 * unsubscribing.
 */
package app.polling

import androidx.lifecycle.LifecycleOwner
import evraro.app.polling.PollingViewModel
import androidx.lifecycle.DefaultLifecycleObserver as RequirePollingLifecycleObserver
import androidx.compose.runtime.DisposableEffectResult as DisposableResult

internal class RequirePollingDisposable(
    private val viewModel: PollingViewModel,
    private val lifecycle: LifecycleOwner,
    private val observer: RequirePollingLifecycleObserver,
) : DisposableResult {

    override fun dispose() {
        viewModel.stopPolling()
        lifecycle.lifecycle.removeObserver(observer)
    }
}
