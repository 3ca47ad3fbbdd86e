/*
 * Reconciles the manager's single polling job with its listener set, holding the shared mutex
 * throughout.
 */
package app.polling

import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.sync.withLock

internal class UpdatePollingStateJob(private val pollingManager: PollingManager) {

    suspend fun run() {
        pollingManager.mutex.withLock {
            // With no listeners, the job is cancelled and cleared so that a later listener starts
            // a fresh one.
            if (pollingManager.listeners.isEmpty()) {
                pollingManager.pollingJob?.cancel(null)
                pollingManager.pollingJob = null
            } else if (pollingManager.pollingJob == null) {
                pollingManager.pollingJob =
                    pollingManager.pollingFlow
                        .flowOn(pollingManager.tracker.io())
                        .launchIn(pollingManager.scope)
            }
        }
    }
}
