package app.polling

import androidx.lifecycle.LifecycleOwner
import evraro.app.polling.MomentPollingLifecycleObserver
import runtime.DisposableResult

internal class MomentPollingDisposable(
    private val lifecycle: LifecycleOwner,
    private val observer: MomentPollingLifecycleObserver,
) : DisposableResult {

    /**
     * Only detaches the observer; this disposable never calls stopPolling.
     */
    override fun dispose() {
        lifecycle.getLifecycle().removeObserver(observer)
    }
}
