/*
 * Wraps an ImageCapture in a data class with one stableValue field.
 */
package app.capture

import androidx.camera.core.ImageCapture

data class StableImageCapture(val stableValue: ImageCapture)
