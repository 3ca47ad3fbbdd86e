/*
 * User-configured settings wrapping an optional birthday entry whose visibility uses
 * RemoteAlreBex; null when absent.
 */
package app.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.settings.repository.datasources.remote.api.model.RemoteEvraRoSettingsUserConfigured")
data class RemoteEvraRoSettingsUserConfigured(
    val birthday: RemoteAlreBex? = null,
)
