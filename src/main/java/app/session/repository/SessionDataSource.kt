/*
 * Contract for a session store of NotificationsSettings: state exposes the current value,
 * reportFeedback writes one and returns an Update, and updateState takes such an Update back.
 */
package app.session.repository

import app.common.util.Update
import app.entities.NotificationsSettings
import kotlinx.coroutines.flow.StateFlow

interface SessionDataSource {

    /**
     * Deletes local data.
     */
    suspend fun deleteLocalData()

    suspend fun isEnabled(): Boolean

    val state: StateFlow<NotificationsSettings?>

    suspend fun reportFeedback(
        fromState: NotificationsSettings?,
    ): Update<NotificationsSettings>

    suspend fun updateState(update: Update<NotificationsSettings>)
}
