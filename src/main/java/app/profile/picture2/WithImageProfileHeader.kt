package app.profile.picture2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.image.ImageLoader
import app.image.coil.UrlImage

/**
 * The square profile picture heading a profile (its thumbnail first, then the picture itself),
 * with content drawn over it.
 */
@Composable
fun WithImageProfileHeader(
    thumbnailUrl: String,
    url: String,
    imageLoader: ImageLoader,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(Modifier.fillMaxWidth().aspectRatio(1f)) {
        UrlImage(thumbnailUrl, imageLoader, Modifier.matchParentSize())
        UrlImage(url, imageLoader, Modifier.matchParentSize())
        content()
    }
}
