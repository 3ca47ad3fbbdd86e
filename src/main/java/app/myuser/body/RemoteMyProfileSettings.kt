/*
 * Serializable settings wrapper whose notification field has no default, so decoding requires it.
 */
package app.myuser.body

import kotlinx.serialization.Serializable

@Serializable
data class RemoteMyProfileSettings(
    val notification: RemoteMyProfileSettingsNotification,
) {
    companion object
}
