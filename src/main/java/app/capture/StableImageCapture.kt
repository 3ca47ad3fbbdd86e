package app.capture

import w.i0_2

/**
 * Data class, so equality follows the wrapped capture object's equals.
 */
data class StableImageCapture(val stableValue: i0_2)
