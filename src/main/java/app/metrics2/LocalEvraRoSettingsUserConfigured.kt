/*
 * Serializable user-configured settings that nest a LocalAlreBex under the key birthday, with its
 * visibility inside it.
 */
package app.metrics2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.settings.repository.datasources.local.model.LocalEvraRoSettingsUserConfigured")
data class LocalEvraRoSettingsUserConfigured(
    val birthday: LocalAlreBex
)
