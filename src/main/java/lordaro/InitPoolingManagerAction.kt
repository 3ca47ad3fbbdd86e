/*
 * Cancels and clears any earlier collectJob under downloadMutex, then collects observeFiles
 * through PendingVideosFilter. Each filtered emission starts its own coroutine that calls
 * managePooling.
 */
package lordaro

import app.entities.VideoMemoryEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

internal class InitPoolingManagerAction(
  private val useCase: LordaRoUseCase
) {

  suspend operator fun invoke(scope: CoroutineScope) {
    useCase.downloadMutex.withLock {
      useCase.collectJob?.cancel()
      useCase.collectJob = null
    }

    // collect suspends for as long as the flow keeps running, so invoke returns only when the flow
    // completes.
    useCase.fileSyncService.observeFiles()
      .collect(PendingVideosFilter(PoolingEmitCollector(scope, useCase)))
  }

  private class PoolingEmitCollector(
    private val scope: CoroutineScope,
    private val useCase: LordaRoUseCase
  ) : FlowCollector<List<VideoMemoryEntity>> {

    override suspend fun emit(value: List<VideoMemoryEntity>) {
      // Each emission is launched independently, and earlier launches are not cancelled.
      // managePooling gets false for an empty list and true otherwise.
      scope.launch {
        val enablePolling = value.isNotEmpty()
        coroutineScope {
          managePooling(useCase, enablePolling)
        }
      }
    }
  }
}
