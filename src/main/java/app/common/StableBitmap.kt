/*
 * Wraps a Bitmap in a data class, so equality follows the wrapped Bitmap's equals.
 */
package app.common

import android.graphics.Bitmap

data class StableBitmap(val stableValue: Bitmap)
