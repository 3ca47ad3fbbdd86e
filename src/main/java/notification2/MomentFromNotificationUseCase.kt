/*
 * Saves a moment from a notification only when it is no older than the latest moment from the
 * repository's flow; a failure while reading that flow is logged and the moment is dropped.
 */
package notification2

import app.contacts.source.ContactSource
import app.entities.Moment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import logging.logError
import kotlinx.datetime.Instant
import rum.sdk.Logger2

class MomentFromNotificationUseCase(
    private val momentRepository: ContactSource,
    private val logger: Logger2,
) {
    suspend fun onNewMomentFromNotification(
        momentId: String,
        creationDate: Instant,
        expiredDate: Instant,
        region: String,
    ) {
        val moment = Moment(
            momentId,
            creationDate,
            expiredDate,
            region,
        )

        // Example: latest moment created at 10:00, an incoming 09:59 is skipped, while an equal
        // 10:00 is saved because the check uses >=.
        if (!isValidNewMoment(moment)) {
            return
        }

        momentRepository.saveMoment(moment)
    }

    private suspend fun isValidNewMoment(moment: Moment): Boolean = try {
        // Suspends until the flow emits its first non-null value; if the flow ends without one,
        // first throws and the catch below rejects the moment.
        val latestMoment = momentRepository
            .observeContacts()
            .filterNotNull()
            .first()

        moment.creationDate >= latestMoment.creationDate
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        logger.logError(
            tag = "MomentFromNotificationUseCase",
            function = "isValidNewMoment",
            t = t,
        )

        // Any other throwable is logged and rejects the moment.
        false
    }
}
