/*
 * Wraps content in a Box whose background draws a rounded outline in dotColor. Rectangles in
 * borderColor are then painted over the middle of each side, covering the outline at four points.
 * The dp sizes are turned into pixels with the current density. The draw lambda is remembered
 * against those pixel values, the radius and both colors, so it is rebuilt only when one of them
 * changes. Content sits top-start and is drawn over the outline.
 */
package app.mypost2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * borderRadius is in pixels, not dp, so the corner rounding looks different across densities;
 * dotSize sets both the stroke width and the outline inset.
 */
@Composable
fun drawDotBorder(
    modifier: Modifier = Modifier,
    dotColor: Color,
    borderColor: Color,
    dotSize: Dp = 1.5.dp,
    gap: Dp = 8.dp,
    borderRadius: Float = 10.0f,
    content: @Composable BoxScope.() -> Unit,
) {
    val dotSizePx = with(LocalDensity.current) { dotSize.toPx() }
    val gapPx = with(LocalDensity.current) { gap.toPx() }
    // The outline is inset by half the stroke so it stays inside the bounds. With 1.5dp at density
    // 2, dotSizePx is 3, so the rect starts at (1.5, 1.5) and is 3 px smaller each way. Each cover
    // is 6 px deep from the edge, spanning the 3 px stroke, and gapPx wide, which is 16 px for the
    // default 8dp.
    Box(
        modifier = modifier.drawBehind(remember<DrawScope.() -> Unit>(dotSizePx, borderRadius, dotColor, borderColor, gapPx) {
            {
                // draw the rounded border
                drawRoundRect(
                    color = dotColor,
                    topLeft = Offset(dotSizePx / 2f, dotSizePx / 2f),
                    size = Size(
                        width = size.width - dotSizePx,
                        height = size.height - dotSizePx,
                    ),
                    cornerRadius = CornerRadius(borderRadius, borderRadius),
                    style = Stroke(
                        width = dotSizePx,
                        cap = StrokeCap.Round,
                        join = StrokeJoin.Miter,
                    )
                )

                // cut a gap in the middle of each side
                // top side
                drawRect(
                    color = borderColor,
                    topLeft = Offset(x = center.x - gapPx / 2f, y = 0f),
                    size = Size(width = gapPx, height = 2 * dotSizePx),
                )

                // bottom side
                drawRect(
                    color = borderColor,
                    topLeft = Offset(x = center.x - gapPx / 2f, y = size.height - 2 * dotSizePx),
                    size = Size(width = gapPx, height = 2 * dotSizePx),
                )

                // left side
                drawRect(
                    color = borderColor,
                    topLeft = Offset(x = 0f, y = center.y - gapPx / 2f),
                    size = Size(width = 2 * dotSizePx, height = gapPx),
                )

                // right side
                drawRect(
                    color = borderColor,
                    topLeft = Offset(x = size.width - 2 * dotSizePx, y = center.y - gapPx / 2f),
                    size = Size(width = 2 * dotSizePx, height = gapPx),
                )
            }
        }),
        contentAlignment = Alignment.TopStart,
        content = content
    )
}
