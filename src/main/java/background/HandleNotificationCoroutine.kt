/*
 * Reads a notification's extras and, when the type matches "EvraRo", forwards an id, creation and
 * expiration instants and a region to the use case in NotificationComponents. Timestamps are
 * epoch-millisecond strings parsed with toLong. Any failure is logged, not thrown.
 */
package background

import android.os.Bundle
import logging.logError
import kotlinx.datetime.Instant

class HandleNotificationCoroutine(
    private val bundle: Bundle,
    private val manager: NotificationComponents,
) {
    suspend fun run() {
        try {
            val type = bundle.getString("type")
            if (type == "EvraRo") {
                // The !! throws if any key is absent, so nothing is forwarded and the catch logs
                // it.
                val notificationId = bundle.getString("notificationID")!!
                val creationDate = bundle.getString("creationDate")!!
                val expirationDate = bundle.getString("expirationDate")!!
                val region = bundle.getString("region")!!
                manager.handler.onNewMomentFromNotification(
                    notificationId,
                    Instant.fromEpochMilliseconds(creationDate.toLong()),
                    Instant.fromEpochMilliseconds(expirationDate.toLong()),
                    region,
                )
            }
        } catch (t: Throwable) {
            logError(manager.logger, "Notification", "handleBackgroundNotification", t)
        }
    }
}
