/*
 * Serves moments from a local flow repository, which is filled from a remote fetch or by direct
 * saves. Both paths go through setNewMoment, which reads the stored value before saving.
 * observeChanges therefore reports only replacements that differ from what was stored. updateFlow
 * is the same MutableSharedFlow as updateChannel.
 */
package moments

import app.common.util.Success
import app.contacts.source.ContactSource
import app.entities.Moment
import data.store.FlowRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import logging.logResult
import moment.data.MomentDataSource
import rum.sdk.Logger2 as Logger

class MomentsRepositoryImpl(
    val local: FlowRepository,
    val remote: MomentDataSource,
    val logger: Logger,
) : ContactSource {
    private val moments = local.getFlow()
    /**
     * It has no replay, so a collector only sees changes emitted after it subscribes.
     */
    private val updateChannel = MutableSharedFlow<Moment>()
    private val updateFlow: MutableSharedFlow<Moment> = updateChannel
    override fun observeContacts(): Flow<Moment?> = moments
    override fun observeChanges() = updateFlow

    override suspend fun fetchMoment(regionCode: String) {
        val result = remote.fetchMoment(regionCode)
        logResult(result, logger, "MomentsRepository", "fetchMoment")
        // A failed fetch is only logged, and the stored moment stays as it was.
        if (result is Success) {
            setNewMoment(result.value)
        }
    }

    override suspend fun saveMoment(item: Moment) {
        setNewMoment(item)
    }

    // Announces the moment as a change only when it replaces a different stored one, then saves it.
    private suspend fun setNewMoment(moment: Moment) {
        // For example, if A is stored, saving B emits B. Saving B again emits nothing. With
        // nothing stored, the first save emits nothing.
        val old = local.getFlow().first()
        when {
            old == null -> Unit
            old != moment -> updateChannel.emit(moment)
        }
        local.save(moment)
    }
}
