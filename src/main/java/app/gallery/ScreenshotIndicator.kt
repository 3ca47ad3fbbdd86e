/*
 * Draws a small clickable badge in the top-end corner of the enclosing Box, showing a screenshot
 * count. The modifier chain makes a 21dp square, fades and shifts it, rounds its corners, fills it
 * with onBackground and insets it by the border width. ScreenshotIndicatorView then draws inside
 * that frame, using the theme colors, the dot count and a 6dp size. The count text stays on one
 * line, in the background color, with its size bounded between 5sp and the label style's size.
 */
package app.gallery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.screenshot.ScreenshotIndicatorView
import app.theme.InterFontDefaults
import app.theme.LocalAppColors as LocalThemeColors
import app.ui.textfield.AutoResizeText as AppText
import app.ui.textfield.FontSizeRange
import androidx.compose.foundation.clickable

@Composable
fun BoxScope.showScreenshotIndicator(
    modifier: Modifier = Modifier,
    nbScreenshots: String,
    indicatorAlpha: Float,
    onScreenshotIndicatorClicked: () -> Unit
) {
    // This value sets both the badge size and the base for its translation, so changing it also
    // moves the badge.
    val avatarMarginTopInDP = 21.dp
    val backgroundColor = LocalThemeColors.current.background
    val onBackgroundColor = LocalThemeColors.current.onBackground
    val borderWidth = 2.dp
    val dotCount = 5

    val mod = modifier
        .size(avatarMarginTopInDP)
        .graphicsLayer {
            alpha = indicatorAlpha
            // shift the indicator by a quarter of its size
            translationY = avatarMarginTopInDP.toPx() * -1 * 0.25f
            // With 21dp the badge moves 5.25dp up and 5.25dp toward the end, converted to pixels
            // through toPx.
            translationX = avatarMarginTopInDP.toPx() * 0.25f
        }
        .clip(RoundedCornerShape(4))
        .background(LocalThemeColors.current.onBackground)
        .padding(borderWidth)
        .align(Alignment.TopEnd)
    // clickable is added after the padding, so it applies to the area inside the 2dp frame.
    ScreenshotIndicatorView(
        mod.clickable(onClick = { onScreenshotIndicatorClicked() }),
        backgroundColor,
        onBackgroundColor,
        borderWidth,
        dotCount,
        6.dp
    ) {
        val typography = InterFontDefaults.typography
        AppText(
            nbScreenshots,
            FontSizeRange(5.sp, typography.label.regular.fontSize),
            Modifier.align(Alignment.Center).padding(horizontal = 2.dp),
            LocalThemeColors.current.background,
            maxLines = 1,
            style = typography.label.regular,
        )
    }
}
