/*
 * Optional batching limits, a maximum length and a flush delay in milliseconds; each is null
 * unless supplied.
 */
package app.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.settings.repository.datasources.remote.api.model.RemoteBatchSettings")
data class RemoteBatchSettings(
    val maxLength: Int? = null,
    val flushAfterMs: Int? = null,
)
