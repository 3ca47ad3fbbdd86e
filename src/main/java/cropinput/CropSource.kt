package cropinput

import photo.pipeline.ImageSource

/**
 * The picture to crop: a fixed one, or two that a double tap toggles between.
 */
sealed interface CropSource {
    data class Fixed(val source: ImageSource) : CropSource

    data class Toggle(val first: ImageSource, val second: ImageSource) : CropSource
}
