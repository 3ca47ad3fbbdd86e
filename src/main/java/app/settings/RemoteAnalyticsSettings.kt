/*
 * Groups optional batch and metrics settings; either nested object decodes to null when missing,
 * so readers must null-check both.
 */
package app.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.settings.repository.datasources.remote.api.model.RemoteAnalyticsSettings")
data class RemoteAnalyticsSettings(
    val batch: RemoteBatchSettings? = null,
    val metrics: RemoteMetricsSettings? = null,
)
