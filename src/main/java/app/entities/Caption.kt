/*
 * Models a caption as absent, set to text, or holding text still to be sent.
 */
package app.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName is the encoded type tag, so renaming one breaks decoding of stored captions.
 */
@Serializable
@SerialName("evraro.app.entities.Caption")
sealed class Caption {
    @Serializable
    @SerialName("evraro.app.entities.Caption.NotSet")
    object NotSet: Caption()

    @Serializable
    @SerialName("evraro.app.entities.Caption.Set")
    data class Set(val text: String): Caption()

    @Serializable
    @SerialName("evraro.app.entities.Caption.ToBeSent")
    data class ToBeSent(val text: String): Caption()
}
