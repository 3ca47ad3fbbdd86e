package photo.pipeline

import android.graphics.Bitmap
import android.net.Uri

import app.image2.ImageFormat

/**
 * T is what the job yields: BitmapTarget gives a Bitmap, and SaveInto gives a Uri.
 */
sealed interface ImageTarget<T> {
    object BitmapTarget : ImageTarget<Bitmap>

    data class SaveInto(
        val destination: Destination,
        val imageFormat: Int,
        val maxImageBytesSize: SizeLimit,
        val quality: Int,
    ) : ImageTarget<Uri> {
        // The image format is kept as an int code and printed by its name
        override fun toString(): String =
            "SaveInto(destination=$destination, imageFormat=${ImageFormat.entries.getOrNull(imageFormat - 1) ?: "null"}, " +
                "maxImageBytesSize=$maxImageBytesSize, quality=$quality)"
    }

}
