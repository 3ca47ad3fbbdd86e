/*
 * Callback that receives a slider's float value together with image dimensions.
 */
package imagestate

import app.design.image.ImageDimensions

interface SliderListener {
    fun onValueChanged(dimensions: ImageDimensions, value: Float)
}
