/*
 * Adds a modifier that strokes a shape's outline with a dashed line over the content it decorates.
 */
package app.design.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/**
 * A border of [width] along [shape] drawn as dashes of [on] separated by gaps of [off].
 */
fun Modifier.dashedBorder(width: Dp, color: Color, shape: Shape, on: Dp, off: Dp): Modifier =
    drawWithCache {
        // The outline and stroke are built once in the cache block and reused across draws until
        // the size or the read values change.
        val outline = shape.createOutline(size, layoutDirection, this)
        val stroke = Stroke(
            width = width.toPx(),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(on.toPx(), off.toPx())),
        )
        onDrawWithContent {
            drawContent()
            // This is drawn after drawContent, so the dashes sit on top of the content.
            drawOutline(outline, color = color, style = stroke)
        }
    }
