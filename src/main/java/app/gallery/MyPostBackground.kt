package app.gallery

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.unit.dp
import app.image.ImageLoader
import app.image.coil.UrlImage
import app.ui.model.EvraRoImageUi

/**
 * The current post's main picture, blurred and faded by [alpha], filling the space behind the pager.
 */
@Composable
fun MyPostBackground(
    modifier: Modifier,
    image: EvraRoImageUi,
    alpha: Float,
    imageLoader: ImageLoader,
) {
    UrlImage(image.uri, imageLoader, modifier.alpha(alpha).blur(40.dp))
}
