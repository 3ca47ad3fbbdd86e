/*
 * Paints a fade at the bottom of the screen: a full-width strip pinned to the bottom of a
 * full-size box, running from transparent at the top to the theme background at 80% alpha at the
 * bottom.
 */
package app.design.bottombar

import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.theme.LocalAppColors as LocalColors
import app.theme.Spacing as spacing
@Composable
fun GradientBackground(height: Dp) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        val brush = Brush.verticalGradient(
            0f to Color.Transparent,
            1f to LocalColors.current.background.copy(alpha = 0.8f)
        )
        // The strip is spacing.s taller than the given height, so the fade reaches above the bar
        // itself; a height of 56.dp gives 56.dp plus spacing.s.
        Box(
            Modifier
                .fillMaxWidth()
                .height(spacing.s + height)
                .background(brush)
        )
    }
}
