/*
 * Decodes one memory entry; thumbnail, primary, secondary and location may be null, whereas id,
 * isLate and memoryDay have no defaults and so must appear in the input.
 */
package app.memories.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("SpellCheckingInspection")
@Serializable
@SerialName("evraro.app.data.memories.datasource.remote.api.model.RemoteGetMemoriesData")
data class RemoteGetMemoriesData(
    val id: String,
    val thumbnail: RemoteMemoriesMedia?,
    val primary: RemoteMemoriesMedia?,
    val secondary: RemoteMemoriesMedia?,
    val isLate: Boolean,
    val memoryDay: String,
    val location: RemoteMemoriesLocation?,
)
