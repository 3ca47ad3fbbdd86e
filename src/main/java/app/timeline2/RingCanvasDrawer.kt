/*
 * Draws two circles of equal radius, both centred on the canvas. The first uses phasorTracePaint
 * and the second uses phasorHandPaint, so the second is drawn over the first.
 */
package app.timeline2

import android.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas

class RingCanvasDrawer(
  private val radius: Float,
  private val phasorTracePaint: Paint,
  private val phasorHandPaint: Paint,
) : (DrawScope) -> Unit {
  override operator fun invoke(draw: DrawScope) {
    // The y centre also uses the width, which assumes a square canvas.
    draw.drawContext.canvas.nativeCanvas.drawCircle(
      draw.size.width / 2f,
      draw.size.width / 2f,
      radius,
      phasorTracePaint
    )

    draw.drawContext.canvas.nativeCanvas.drawCircle(
      draw.size.width / 2f,
      draw.size.width / 2f,
      radius,
      phasorHandPaint
    )
  }
}
