/*
 * Starts or stops a background loop that repeatedly runs FetchLordaRoAction, holding downloadMutex
 * so toggling calls are serialized.
 */
package lordaro

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

internal suspend fun CoroutineScope.managePooling(
    useCase: LordaRoUseCase,
    enableVideoPolling: Boolean,
) = useCase.downloadMutex.withLock {
    // Launches only when no job exists or the previous one was cancelled, so repeated enabling
    // starts no second loop.
    if (enableVideoPolling && (useCase.collectJob == null || useCase.collectJob?.isCancelled == true)) {
        useCase.collectJob = launch(useCase.dispatcherProvider.io()) {
            // Polls for video memories until the launched scope is no longer active.
            if (!isActive) return@launch
            // The first fetch waits one downloadTimeout.
            delay(LordaRoUseCase.downloadTimeout)
            while (true) {
                FetchLordaRoAction(useCase)(this)
                if (!isActive) break
                delay(LordaRoUseCase.downloadTimeout)
            }
        }
    }

    // Clearing the reference lets a later enable launch fresh.
    if (!enableVideoPolling) {
        useCase.collectJob?.cancel()
        useCase.collectJob = null
    }
}
