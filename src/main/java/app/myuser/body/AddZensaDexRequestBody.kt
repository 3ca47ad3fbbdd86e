/*
 * Request body pairing one Media item with an emoji string, serializable via
 * kotlinx.serialization.
 */
package app.myuser.body

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.data.myuser.repository.datasources.remote.api.model.body.AddZensaDexRequestBody")
data class AddZensaDexRequestBody(
    val media: Media,
    val emoji: String,
)
