package app.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Fixed sizes of screen parts. The companion holds the defaults, so Dimensions.optionsPadding reads them.
 */
open class Dimensions(
    val actionBarHeight: Dp = 56.dp,
    val optionsPadding: Dp = Spacing.m,
    val spacing: Dp = Spacing.m,
) {
    companion object Default : Dimensions()
}

val LocalDimensions = staticCompositionLocalOf<Dimensions> { Dimensions }
