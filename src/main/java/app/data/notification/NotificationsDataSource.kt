package app.data.notification

import app.common.util.Result
import app.entities.NotificationsSettings
import app.error.ClientError

/**
 * Source of notifications settings.
 */
interface NotificationsDataSource {
    /**
     * Returns the current [NotificationsSettings].
     */
    suspend fun notifications(): Result<ClientError, NotificationsSettings>

    /**
     * Updates the current [NotificationsSettings].
     */
    suspend fun updateNotification(settings: NotificationsSettings): Result<ClientError, NotificationsSettings>
}
