/*
 * Carries one optional millisecond duration that defaults to null, so a missing key still decodes.
 */
package app.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.settings.repository.datasources.remote.api.model.RemoteMetricsSettings")
data class RemoteMetricsSettings(
    val postSustainLookTimeInMs: Int? = null,
)
