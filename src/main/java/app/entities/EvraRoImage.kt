package app.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Width 1080, height 1920 gives aspectRatio 0.5625; height 0 gives Infinity.
 */
@Serializable
@SerialName("evraro.app.entities.EvraRoImage")
data class EvraRoImage(
    val uri: String,
    val height: Int,
    val width: Int
) {
    // Only written when it differs from the value derived from width and height.
    val aspectRatio: Float = width / height.toFloat()
}
