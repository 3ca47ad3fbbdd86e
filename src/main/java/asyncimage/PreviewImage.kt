/*
 * Draws the preview from an ImageModel with the caller's image loader, choosing how to load it by
 * the model's type.
 */
package asyncimage

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.image.ImageLoader
import app.image.coil.UrlImage
import imagemodel.ImageModel

/**
 * A small preview picture shown while the full one loads.
 */
@Composable
fun PreviewImage(
    model: ImageModel,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
    imageLoader: ImageLoader,
) {
    // A Url model goes to UrlImage with its url, the caller's modifier and the content scale,
    // which defaults to Crop.
    when (model) {
        is ImageModel.Url -> UrlImage(model.url, imageLoader, modifier, contentScale)
    }
}
