/*
 * Hands an image to Coil's AsyncImage, using the Coil loader that the app's stable loader wrapper
 * holds.
 */
package design

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.image.ImageLoader
import app.image.cache.StableImageLoaderCoilImpl
import coil.compose.AsyncImage
import image.Image

/**
 * Draws [image] through the app's Coil loader, animated images included; a preview loader draws
 * nothing.
 */
@Composable
fun AnimatedImage(
    image: Image,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    loader: ImageLoader,
) {
    // Only StableImageLoaderCoilImpl exposes the Coil imageLoader used below, so every other
    // loader returns before anything is drawn.
    if (loader !is StableImageLoaderCoilImpl) return
    // Only the ImageUrl case is handled: its url is the Coil model, and there is no content
    // description.
    when (image) {
        is Image.ImageUrl -> AsyncImage(
            model = image.url,
            contentDescription = null,
            imageLoader = loader.imageLoader,
            modifier = modifier,
            contentScale = contentScale,
        )
    }
}
