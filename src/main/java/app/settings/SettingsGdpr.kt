package app.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * updateDate is an ISO-8601 calendar date ("2024-01-01").
 */
@Serializable
@SerialName("evraro.app.data.settings.repository.datasources.remote.api.model.SettingsGdpr")
data class SettingsGdpr(
    val updateDate: String? = null,
)
