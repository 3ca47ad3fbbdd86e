/*
 * Adds a key to the manager's listeners under its mutex, then launches a coroutine that reconciles
 * the shared polling job.
 */
package app.polling

import coroutines.CoroutineHelper
import kotlinx.coroutines.sync.withLock

internal class StartPollingJob(private val pollingManager: PollingManager, private val key: String) {

    suspend fun run() {
        pollingManager.mutex.withLock {
            pollingManager.listeners += key
        }
        CoroutineHelper.launch(pollingManager.scope, pollingManager.tracker.io()) { UpdatePollingStateJob(pollingManager).run() }
    }
}
