/*
 * Removes a key from the manager's listeners under its mutex, then launches reconciliation of the
 * shared polling job.
 */
package app.polling

import coroutines.CoroutineHelper
import kotlinx.coroutines.sync.withLock

internal class StopPollingJob(private val pollingManager: PollingManager, private val key: String) {

    suspend fun run() {
        pollingManager.mutex.withLock {
            pollingManager.listeners -= key
        }
        CoroutineHelper.launch(pollingManager.scope, pollingManager.tracker.io()) { UpdatePollingStateJob(pollingManager).run() }
    }
}
