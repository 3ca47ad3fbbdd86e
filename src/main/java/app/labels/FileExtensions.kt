package app.labels

import app.image2.ImageFormat

/** File name extensions of saved images, by the int form of their format (WebP 1 … Png 4). */
object FileExtensions {
    fun nameOf(extension: Int): String =
        ImageFormat.entries.getOrNull(extension - 1)?.name?.lowercase() ?: "null"
}
