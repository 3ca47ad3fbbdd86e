/*
 * Serializable batch limits made of a maximum length and a flush delay in milliseconds, both plain
 * ints.
 */
package app.metrics2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.settings.repository.datasources.local.model.LocalBatchSettings")
data class LocalBatchSettings (
    val maxLength: Int,
    val flushAfterMs: Int
)
