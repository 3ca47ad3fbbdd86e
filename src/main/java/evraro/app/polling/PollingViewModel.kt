/*
 * Gives each view model instance its own random key and passes that same key to both the manager's
 * start and stop polling calls.
 */
package evraro.app.polling

import androidx.lifecycle.ViewModel
import app.polling.PollingManager
import java.util.UUID

class PollingViewModel(
    private val repository: PollingManager,
) : ViewModel() {
    // Identifies this view model's polling registration with the manager.
    private val pollingId = UUID.randomUUID().toString()

    fun startPolling() {
        repository.startPolling(key = pollingId)
    }

    fun stopPolling() {
        repository.stopPolling(key = pollingId)
    }
}
