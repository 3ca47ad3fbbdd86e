/*
 * Declares the notification settings contract. Settings are observed as a Flow, while enabling,
 * updating and resetting are suspend calls.
 */
package app.notifications2

import app.common.util.Result
import app.entities.NotificationsSettings
import app.error.ClientError
import kotlinx.coroutines.flow.Flow

interface NotificationRepository {
    fun getNotificationSettings(): Flow<NotificationsSettings>
    /**
     * Failures come back as a ClientError inside Result rather than as thrown exceptions.
     */
    suspend fun setAllEnabled(force: Boolean): Result<ClientError, Unit>
    suspend fun updateNotifications(newValue: UpdateNotifications): Result<ClientError, Unit>
    suspend fun resetNotifications()

    /**
     * Every flag is nullable and defaults to null, so callers set only the categories they pass.
     */
    data class UpdateNotifications(
        val mentions: Boolean? = null,
        val comments: Boolean? = null,
        val friendRequest: Boolean? = null,
        val lateEvraRo: Boolean? = null,
        val zensadex: Boolean? = null
    )
}
