/*
 * Draws a solid filled disc in a Compose Canvas by clipping a full-canvas rectangle to an oval
 * path.
 */
package app.image.crop

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor

// Fills a circle centred in the canvas, inset by 32px from the smaller side, with the given color.
@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier,
    color: Color
) {
    Canvas(modifier) {
        // For a 200×100 canvas, r = 100 / 2 − 32 = 18.
        val r = size.minDimension / 2f - 32f
        val site = Path().apply {
            addOval(
                Rect(
                    center.x - r,
                    center.y - r,
                    center.x + r,
                    center.y + r
                )
            )
        }
        // save and restore bracket the clip, so drawing after this block is not limited to the
        // circle.
        drawContext.canvas.save()
        drawContext.canvas.clipPath(site)
        drawRect(
            brush = SolidColor(color)
        )
        drawContext.canvas.restore()
    }
}
