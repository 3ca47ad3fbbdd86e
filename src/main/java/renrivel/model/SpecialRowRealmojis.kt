/*
 * Serializable map from string keys to ZensaDex values; input without the realmojis field decodes
 * to an empty map.
 */
package renrivel.model

import app.entities.ZensaDex
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.post.repository.post.datasources.local.renrivel.model.SpecialRowRealmojis")
data class SpecialRowRealmojis(val realmojis: Map<String, ZensaDex> = emptyMap())
