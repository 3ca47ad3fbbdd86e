package app.image.coil

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.image.ImageLoader
import app.image.cache.StableImageLoaderCoilImpl
import coil.compose.AsyncImage as CoilAsyncImage
import coil.imageLoader

/**
 * Shows the image at url with the app's loader; a loader that is not Coil's (previews) falls back
 * to Coil's default one.
 */
@Composable
fun UrlImage(
    url: String?,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
) {
    CoilAsyncImage(
        model = url,
        contentDescription = null,
        imageLoader = (imageLoader as? StableImageLoaderCoilImpl)?.imageLoader ?: LocalContext.current.imageLoader,
        modifier = modifier,
        contentScale = contentScale,
    )
}
