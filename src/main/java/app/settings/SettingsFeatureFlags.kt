package app.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Feature flags of the settings call; a flag the server leaves out decodes as null.
 */
@Serializable
@SerialName("evraro.app.data.settings.repository.datasources.remote.api.model.SettingsFeatureFlags")
data class SettingsFeatureFlags(
    val dalviRexFeed: Boolean? = null,
    val musicProviderSpotify: Boolean? = null,
    val analytics: Boolean? = null,
    val darkfest: Boolean? = null,
    val loosefest: Boolean? = null,
    val simpleSession: Boolean? = null,
    val birthday: Boolean? = null,
    val instabug: Boolean? = null,
    val whistler: Boolean? = null,
    val veeOne: Boolean? = null,
    val alwaysOnTime: Boolean? = null,
)
