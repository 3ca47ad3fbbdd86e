package app.image2

/** Formats images are saved in; in int form (as ImageTarget.SaveInto keeps it) WebP 1, Jpeg 2, Jpg 3, Png 4. */
enum class ImageFormat {
    WEBP,
    JPEG,
    JPG,
    PNG;

    /** The int form. */
    val code: Int get() = ordinal + 1

    companion object {
        fun of(code: Int): ImageFormat = entries[code - 1]
    }
}
