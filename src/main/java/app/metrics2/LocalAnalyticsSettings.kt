/*
 * Serializable analytics settings grouping a batch section and a metrics section, either of which
 * may be null on its own.
 */
package app.metrics2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.settings.repository.datasources.local.model.LocalAnalyticsSettings")
data class LocalAnalyticsSettings(
    val batch: LocalBatchSettings?,
    val metrics: LocalMetricsSettings?
)
