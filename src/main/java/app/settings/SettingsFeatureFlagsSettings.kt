/*
 * Holds the settings attached to feature flags from the settings call; a whistler entry the server
 * leaves out decodes as null.
 */
package app.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.settings.repository.datasources.remote.api.model.SettingsFeatureFlagsSettings")
data class SettingsFeatureFlagsSettings(
    val whistler: SettingsWhistlerSettings? = null,
)
