package app.screenshot

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/**
 * The screenshot mark: a box filled with [color] whose edge is a dashed line in [borderColor], with
 * [dotCount] dashes of [dotLength] on each side, drawn [strokeWidth] thick; [content] sits inside.
 */
@Composable
fun ScreenshotIndicatorView(
    modifier: Modifier,
    color: Color,
    borderColor: Color,
    strokeWidth: Dp,
    dotCount: Int,
    dotLength: Dp,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier = modifier
            .background(color)
            .drawBehind {
                val dash = dotLength.toPx()
                val gap = ((size.width + size.height) * 2 / (4 * dotCount) - dash).coerceAtLeast(0f)
                drawRect(
                    color = borderColor,
                    style = Stroke(width = strokeWidth.toPx(), pathEffect = PathEffect.dashPathEffect(floatArrayOf(dash, gap))),
                )
            },
        content = content,
    )
}
