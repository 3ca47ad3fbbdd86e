/*
 * Finds the largest text size whose measured bounds fit a height or width limit, stepping down one
 * pixel at a time from the start value. Each step is one recursive call and leaves the paint set
 * to the size last tried; a size that drops below zero returns 0.
 */
package app.image2

import android.content.Context
import android.text.TextPaint

class TextFitter(val context: Context) {

  companion object {
    fun fitTextHeight(maxHeight: Float, textSize: Float, text: String, paint: TextPaint): Float {
      if (textSize < 0) return 0f
      paint.textSize = textSize
      val bounds = android.graphics.Rect()
      paint.getTextBounds(text, 0, text.length, bounds)
      return if (bounds.height() > maxHeight) fitTextHeight(maxHeight, textSize - 1, text, paint) else textSize
    }

    fun fitTextWidth(maxWidth: Float, textSize: Float, text: String, paint: TextPaint): Float {
      if (textSize < 0) return 0f
      paint.textSize = textSize
      val bounds = android.graphics.Rect()
      paint.getTextBounds(text, 0, text.length, bounds)
      return if (bounds.width() > maxWidth) fitTextWidth(maxWidth, textSize - 1, text, paint) else textSize
    }
  }

}
