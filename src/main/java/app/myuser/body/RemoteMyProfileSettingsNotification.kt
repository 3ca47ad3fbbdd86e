/*
 * Serializable wrapper whose push field has no default and must be present when decoding.
 */
package app.myuser.body

import kotlinx.serialization.Serializable

@Serializable
data class RemoteMyProfileSettingsNotification(
    val push: RemoteMyProfileSettingsNotificationsPush,
) {
    companion object
}
