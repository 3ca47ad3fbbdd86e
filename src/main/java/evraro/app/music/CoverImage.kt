/*
 * Shows a square cover image with rounded corners that can be tapped or long-pressed. A
 * LaunchedEffect asks the ImageDownloader, resolved from Koin, to fetch the url through the given
 * loader, and a non-null result sets the loaded flag. That flag decides whether the image gets a
 * one-pixel-wide border. AnimatedImage then draws the url, cropped to fill the square.
 */
package evraro.app.music

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import downloading.ImageDownloader
import app.image.ImageLoader
import image.Image
import design.AnimatedImage
import evraro.app.design.clickableWithRippleState
import app.common.thenIf
import org.koin.androidx.compose.get
import app.theme.LocalAppColors as LocalTheme

@Composable
fun CoverImage(
    url: String?,
    onClose: (() -> Unit)?,
    onClick: (() -> Unit)?,
    cornerRadius: Dp,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier,
    imageModifier: Modifier = Modifier,
) {
    var size by remember { mutableStateOf<IntSize?>(null) }
    val imageDownloader = get<ImageDownloader>()
    var loaded by remember { mutableStateOf(false) }

    // Checks whether the cover for this url is already available.
    LaunchedEffect(url) {
        // Keyed on url, so this reruns whenever the url changes; until the new call returns,
        // loaded keeps the value from the previous url.
        loaded = imageDownloader.downloadImage(url, imageLoader) != null
    }
    // The border is drawn only for covers that have loaded.
    val showBorder = loaded
    // The border uses the same surface colour as the square's background.
    val borderColor = LocalTheme.current.colors.surface

    Box(modifier) {
        // aspectRatio(1f) forces a square, and clipping before background keeps the background's
        // corners rounded.
        Box(
            Modifier
                .aspectRatio(1f)
                .clip(RoundedCornerShape(cornerRadius))
                .background(LocalTheme.current.colors.surface)
                .thenIf(onClose != null || onClick != null) {
                    // Attached when either callback exists. A tap calls onClick and a long press
                    // calls onClose, so giving only onClose makes a tap do nothing.
                    Modifier.clickableWithRippleState(
                        enabled = true,
                        onClick = { onClick?.invoke() },
                        onLongClick = { onClose?.invoke() },
                    )
                }
                .onSizeChanged {
                    size = it
                },
            contentAlignment = Alignment.Center,
        ) {
            AnimatedImage(
                image = Image.ImageUrl(url.orEmpty()),
                modifier = Modifier
                    .fillMaxSize()
                    .then(imageModifier)
                    .thenIf(showBorder) {
                        // This comes after imageModifier in the chain and takes the same corner
                        // radius as the clip, so the border follows the rounded edge.
                        Modifier.border(
                            1.dp,
                            borderColor,
                            RoundedCornerShape(cornerRadius),
                        )
                    },
                contentScale = ContentScale.Crop,
                loader = imageLoader,
            )
        }
    }
}
