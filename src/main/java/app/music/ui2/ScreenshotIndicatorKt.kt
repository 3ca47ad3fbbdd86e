/*
 * Places a small tappable badge over the top end of a post image. screenshotIndicator draws the
 * bordered, dotted badge with one line of auto-sized text. screenshotIndicatorOverlay positions it
 * inside a BoxScope by moving its graphics layer by the image's top offset, top padding and
 * translation scale. It then shows the badge either with a fade or in a plain Box.
 */
package app.music.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.design.image.ImageScaleAnimation
import app.design.indicator.ScreenshotIndicatorView
import app.design.viewstate.DualImageViewState
import app.theme.InterFontDefaults
import app.theme.LocalAppColors
import app.ui.textfield.FontSizeRange
import app.ui.autosize.Text
import app.ui.unit.toPixels

@Composable
internal fun screenshotIndicator(
    text: String,
    size: Dp,
    onClick: () -> Unit
) {
    val scheme = LocalAppColors.current
    // The clickable modifier follows the 2.dp padding, so only the inset area inside the clipped
    // rounded square responds to taps.
    ScreenshotIndicatorView(
        modifier = Modifier
            .size(size)
            .clip(RoundedCornerShape(4))
            .background(scheme.onBackground)
            .padding(2.dp)
            .clickable { onClick() },
        color = scheme.background,
        borderColor = scheme.onBackground,
        strokeWidth = 2.dp,
        dotCount = 5,
        dotLength = 6.dp
    ) {
        // Font size is bounded between 5.sp and the small label size while the text stays on a
        // single line.
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 2.dp),
            color = LocalAppColors.current.background,
            maxLines = 1,
            style = InterFontDefaults.typography.label.small,
            fontSizeRange = FontSizeRange(
                min = 5.sp,
                max = InterFontDefaults.typography.label.small.fontSize
            )
        )
    }
}

@Composable
internal fun BoxScope.screenshotIndicatorOverlay(
    modifier: Modifier = Modifier,
    text: String,
    imagePadding: PaddingValues,
    visible: Boolean,
    imageScaleAnim: ImageScaleAnimation,
    dualImageViewState: DualImageViewState,
    onScreenshotIndicatorClicked: () -> Unit,
    alpha: () -> Float = { 1f },
    animated: Boolean = true
) {
    val topPadding: Float
    val size: Dp
    // graphicsLayer translations are in pixels, so the top padding is converted once here from Dp.
    topPadding = imagePadding.calculateTopPadding().toPixels()
    size = 21.dp
    // Follows the image's top offset and scale, pulled in from the end by the indicator size
    val layerModifier = modifier
        .align(Alignment.TopEnd)
        .graphicsLayer {
            // The vertical offset scales with the image: a top offset of 100, top padding of 40
            // and scale 0.5 give translationY 70.
            val scale = imageScaleAnim.translationScale.value
            translationY = (dualImageViewState.layoutState.topOffset.value + topPadding) * scale
            // Shifts left by the indicator's width times the scale; at 21.dp, density 2 and scale
            // 1 that is -42 pixels.
            translationX = size.toPx() * -1 * imageScaleAnim.translationScale.value
            // alpha is a lambda read inside the layer block, so its changes update the layer
            // without recomposing the overlay.
            this.alpha = alpha()
        }
    if (animated) AnimatedVisibility(
        visible = visible,
        modifier = layerModifier,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        screenshotIndicator(
            text = text,
            size = size,
            onClick = onScreenshotIndicatorClicked
        )
    } else Box(
        modifier = layerModifier
    ) {
        // This non-animated branch does not check visible, so the indicator is always shown.
        screenshotIndicator(
            text = text,
            size = size,
            onClick = onScreenshotIndicatorClicked
        )
    }
}
