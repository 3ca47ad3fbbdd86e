package memories

import app.common.util.Result
import app.error.ClientError
import data.sync.FileSyncService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import terms.TermsRepository

/**
 * Turns memories on or off for the memories settings.
 */
class MemoriesRepository(
    val termsRepository: TermsRepository,
    private val fileSyncService: FileSyncService,
    private val scope: CoroutineScope,
) {
    /**
     * Accepts or declines the memories term. Once that succeeds, turning them on loads the
     * profile's memories and turning them off clears the stored ones, in the background.
     */
    suspend fun setActivated(activated: Boolean): Result<ClientError, Unit> =
        termsRepository.updateTerm(TermsRepository.TermType.memories, activated).onSuccess {
            scope.launch {
                if (activated) fileSyncService.fetchProfileMemories() else fileSyncService.sync()
            }
        }
}
