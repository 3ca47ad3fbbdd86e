package app.imagesource

/** Where an image is read from. */
sealed interface ImageSource {
    data class Url(val url: String) : ImageSource
}
