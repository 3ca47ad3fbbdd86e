/*
 * Each constant carries a lowercase apiValue, but the kotlinx enum serializer encodes the constant
 * names, not apiValue.
 */
package app.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Music visibility settings when sharing content
 */
@Serializable
@SerialName("evraro.app.entities.PostMusicVisibility")
enum class MusicVisibility(val apiValue: String) {
    Shared("shared"),
    Private("private"),
    NoMusic("nomusic")
}
