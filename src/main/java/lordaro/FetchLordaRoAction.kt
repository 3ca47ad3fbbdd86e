/*
 * Runs two fileSyncService fetches concurrently in the caller's scope and drives loadingState
 * through them. It is SecondEvent while they run, ThirdEvent when both succeed and FirstEvent when
 * either fails. The all-memories result is awaited first, and it decides whether the videos result
 * is waited for at all.
 */
package lordaro

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.memories.state.ErrorState
import app.video.cache.VideoEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class FetchLordaRoAction(
  private val useCase: LordaRoUseCase
) {

  suspend operator fun invoke(scope: CoroutineScope): Result<ErrorState, Unit> {
    useCase.loadingState.value = VideoEvent.SecondEvent

    val deferredFetchMemoriesVideos = scope.async {
      useCase.fileSyncService.fetchMemoriesVideos()
    }

    val deferredFetchAllMemories = scope.async {
      useCase.fileSyncService.fetchAllMemories()
    }

    val installResponse = deferredFetchAllMemories.await()

    when (installResponse) {
      is Success -> {}
      is Failure -> {
        // When the all-memories fetch fails, the videos fetch is cancelled without being awaited,
        // so this failure is the one returned.
        deferredFetchMemoriesVideos.cancel()

        useCase.loadingState.value = VideoEvent.FirstEvent

        return installResponse
      }
    }

    // This is reached only after the all-memories fetch succeeds, so the videos result alone
    // decides the returned value.
    val fetchResponse = deferredFetchMemoriesVideos.await()

    return when (fetchResponse) {
      is Success -> {
        useCase.loadingState.value = VideoEvent.ThirdEvent

        fetchResponse
      }

      is Failure -> {
        useCase.loadingState.value = VideoEvent.FirstEvent

        fetchResponse
      }
    }
  }
}
