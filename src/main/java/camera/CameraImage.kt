package camera

import android.net.Uri

import app.rum.events.MiscEnumUtils

/**
 * Data-class equality compares the Uri and all four other fields.
 */
data class CameraImage(
    val imageUri: Uri,
    val facing: Facing,
    val height: Int,
    val width: Int,
    val orientation: Int,
) {
    // orientation holds an enum constant in int form, so its name is printed instead of the number
    override fun toString(): String = "CameraImage(imageUri=$imageUri, facing=$facing, height=$height, " +
        "width=$width, orientation=${MiscEnumUtils.orientationName(orientation)})"
}
