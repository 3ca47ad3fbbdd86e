/*
 * Shows a remote image, blurred and tinted, behind a dark scrim, with gradient bands over its top
 * and bottom edges, and fades the whole stack with imgAlpha. A ConstraintLayout stretches the
 * image to fill the parent. The scrim and both gradient boxes are pinned to the image's horizontal
 * edges, and each child draws over the ones declared before it. Both brushes come from the theme's
 * grayscale base color and are remembered for that color.
 */
package app.gallery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.design.image.AnimatedImage
import app.design.image.createBrush as createOverlayingGradient
import app.design.image.model.ImageBlur
import app.design.image.model.ImageData
import app.design.image.model.ImageOptions
import app.design.image.model.ImagePlaceholder
import app.image.ImageUi
import app.image.ImageLoader
import app.theme.LocalAppColors as LocalThemeColors
@Composable
fun ImagePreview(
    modifier: Modifier = Modifier,
    primaryImage: ImageUi,
    imgAlpha: Float = 1f,
    imageLoader: ImageLoader
) {
    val baseColor = LocalThemeColors.current.grayScale.base
    // remember is keyed on baseColor, so this gradient is rebuilt when the base color changes.
    val gradient = remember(baseColor) { createOverlayingGradient(baseColor, baseColor.copy(alpha = 0.0f), 1) }
    // The color stops run from fully transparent base color at 0, to 80% black at 0.9, to opaque
    // black at 1, so the last tenth of the band goes from 0.8 to full black.
    val bounceGradient = remember(baseColor) {
        Brush.b(
            0.0f to baseColor.copy(alpha = 0.0f),
            0.9f to Color.Black.copy(alpha = 0.8f),
            1.0f to Color.Black.copy(alpha = 1.0f)
        )
    }

    // Alpha is set once on the layout's graphics layer, so it fades the image, scrim and gradients
    // together as one layer; 0.5 halves the whole preview.
    ConstraintLayout(modifier = modifier.graphicsLayer { alpha = imgAlpha }) {
        val (image, scrim, topGradient, bottomGradient) = createRefs()
        AnimatedImage(
            ImageData.Remote(primaryImage.uri),
            Modifier.constrainAs(image) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                // With all four edges linked to the parent, fillToConstraints makes the image take
                // exactly the parent's size.
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            },
            null,
            ContentScale.g_3,
            imageLoader,
            options = ImageOptions(
                false,
                ImagePlaceholder.Default(null),
                blur = ImageBlur(25.0f),
                overlayColor = LocalThemeColors.current.background.copy(alpha = 0.6f)
            )
        )
        Box(
            Modifier
                .constrainAs(scrim) {
                    start.linkTo(image.start)
                    end.linkTo(image.end)
                    top.linkTo(image.top)
                    bottom.linkTo(image.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .background(Color.Black.copy(alpha = 0.4f))
        )
        Box(
            js.c_2.l(
                Modifier
                    .constrainAs(topGradient) {
                        start.linkTo(image.start)
                        end.linkTo(image.end)
                        // The top band is a fixed 120dp high from the parent's top, and the bottom
                        // band is 90dp high from the parent's bottom; both span the image's width.
                        top.linkTo(parent.top)
                        width = Dimension.fillToConstraints
                        height = Dimension.value(120.dp)
                    }
                    .background(gradient),
                0.0f
            )
        )
        Box(
            Modifier
                .constrainAs(bottomGradient) {
                    start.linkTo(image.start)
                    end.linkTo(image.end)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.value(90.dp)
                }
                .background(bounceGradient)
        )
    }
}
