package camera

import android.net.Uri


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
        "width=$width, orientation=${orientationName(orientation)})"
}

/** The orientation's name for its int form (portrait 1, landscape 2), "null" for any other. */
private fun orientationName(orientation: Int): String = when (orientation) {
    1 -> "Portrait"
    2 -> "Landscape"
    else -> "null"
}
