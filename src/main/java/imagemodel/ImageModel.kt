package imagemodel

/**
 * What an image is loaded from.
 */
sealed interface ImageModel {
    data class Url(val url: String) : ImageModel
}
