/*
 * Used as a no-argument action, it switches the shared crop image between a toggle's two sources.
 * Fixed sources leave the state unchanged.
 */
package app.image.crop

import androidx.compose.runtime.MutableState
import cropinput.CropSource
import photo.pipeline.ImageSource

class CropStateUpdater(
    private val cropSource: CropSource,
    private val cropState: MutableState<ImageSource>
) : () -> Unit {
    override fun invoke() {
        when (cropSource) {
            is CropSource.Toggle -> {
                // Any current value other than first, including second, switches back to first.
                cropState.value =
                    if (cropState.value == cropSource.first) {
                        cropSource.second
                    } else {
                        cropSource.first
                    }
            }

            is CropSource.Fixed -> {}
        }
    }
}
