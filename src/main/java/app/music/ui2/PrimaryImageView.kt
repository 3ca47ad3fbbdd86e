/*
 * Shows a full-width, cropped image loaded from the primary image's uri, padded vertically, with
 * an 86dp gradient strip laid over its bottom that blends into the theme background color. The
 * whole stack fades together through the graphics layer's alpha rather than each child fading on
 * its own. The brush is remembered per background color, so it is rebuilt only when the theme
 * color changes, not on every recomposition.
 */
package app.music.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.design.image.AnimatedImage
import app.design.image.GradientBrushes
import app.theme.AppColorsHolder
import app.ui.model.EvraRoImageUi as PostImageUi
import app.image.ImageLoaders
import imaging.ImageAppearance
import imaging.ImageCache
import imaging.ImageModel
import imaging.ImageOptions
import imaging.ImageTransition

@Composable
fun PrimaryImageView(
    primaryImage: PostImageUi,
    alpha: Float = 1f,
    imageLoaders: ImageLoaders,
    padding: Dp
) {
    val backgroundColor = AppColorsHolder.appColors.current.background
    // Fades from a transparent background color into the background color
    val gradientBrush = remember(backgroundColor) {
        GradientBrushes.createBrush(backgroundColor.copy(alpha = 0f), backgroundColor, 2)
    }
    Box(
        modifier = Modifier.graphicsLayer {
            // The qualifier is needed because the alpha parameter shadows the layer's property: an
            // unqualified alpha on the left would name the read-only parameter and fail to
            // compile, so here the left side is the layer property and the right side is the
            // argument.
            this@graphicsLayer.alpha = alpha
        }
    ) {
        AnimatedImage(
            model = ImageModel.ImageUrl(primaryImage.uri),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = padding),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            imageLoader = imageLoaders.defaultLoader(),
            options = ImageOptions(
                false,
                ImageCache.Config(null),
                ImageTransition.Default,
                ImageAppearance(),
                AppColorsHolder.appColors.current.background.copy(alpha = 0.7f)
            )
        )
        // Declared after the image, so it draws on top of it. Because it is aligned to the bottom
        // of a box whose height includes both paddings, with padding 16dp its lowest 16dp covers
        // the padding area and the remaining 70dp covers the image.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(86.dp)
                .background(brush = gradientBrush)
                .align(Alignment.BottomCenter)
        )
    }
}
