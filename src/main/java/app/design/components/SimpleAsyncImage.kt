/*
 * Shows a design-system ImageModel through Coil's AsyncImage, turning the model into something
 * Coil can load and choosing which Coil loader to use.
 */
package app.design.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.design.image.ImageModel
import app.image.ImageLoader
import app.image.cache.StableImageLoaderCoilImpl
import coil.compose.AsyncImage
import coil.imageLoader

/**
 * An image loaded from [model] with the app's Coil loader (the context's one for other loaders).
 */
@Composable
fun SimpleAsyncImage(
    model: ImageModel,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
    imageLoader: ImageLoader,
) {
    // The when has a single branch because ImageModel has one subtype; a new subtype stops this
    // from compiling until it is handled.
    AsyncImage(
        model = when (model) {
            is ImageModel.FromUri -> model.uri
        },
        contentDescription = contentDescription,
        imageLoader = (imageLoader as? StableImageLoaderCoilImpl)?.imageLoader ?: LocalContext.current.imageLoader,
        modifier = modifier,
        contentScale = contentScale,
    )
}
