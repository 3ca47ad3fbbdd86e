/*
 * Remote app settings, decoded with kotlinx.serialization; each section is nullable and defaults
 * to null, so keys absent from the payload decode as null.
 */
package app.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name replaces the class's qualified name in its serial descriptor.
 */
@Serializable
@SerialName("evraro.app.data.settings.repository.datasources.remote.api.model.RemoteSettings")
data class RemoteSettings(
    val mandatoryVersions: SettingsVersion? = null,
    val recommendedVersions: SettingsVersion? = null,
    val storage: SettingsStorage? = null,
    val polling: SettingsPolling? = null,
    val featureFlags: SettingsFeatureFlags? = null,
    val featureFlagsSettings: SettingsFeatureFlagsSettings? = null,
    val gdpr: SettingsGdpr? = null,
    val analytics: RemoteAnalyticsSettings? = null,
    val userConfiguredSettings: RemoteEvraRoSettingsUserConfigured? = null
) {
    /**
     * An empty companion lets extensions be called on the class name.
     */
    companion object
}
