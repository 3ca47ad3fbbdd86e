package image

/**
 * An image to draw, by where it comes from.
 */
sealed interface Image {
    data class ImageUrl(val url: String) : Image
}
