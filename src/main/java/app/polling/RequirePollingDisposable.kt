package app.polling

import androidx.lifecycle.LifecycleOwner
import evraro.app.polling.PollingViewModel
import evraro.app.polling.RequirePollingLifecycleObserver
import runtime.DisposableResult

internal class RequirePollingDisposable(
    private val viewModel: PollingViewModel,
    private val lifecycle: LifecycleOwner,
    private val observer: RequirePollingLifecycleObserver,
) : DisposableResult {

    /**
     * Ends polling as well as detaching the observer, unlike the moment variant, which only
     * detaches.
     */
    override fun dispose() {
        viewModel.stopPolling()
        lifecycle.getLifecycle().removeObserver(observer)
    }
}
