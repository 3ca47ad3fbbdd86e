/*
 * Stores each reported ImageDimensions into the shared MutableState, replacing the previous value
 * and notifying its readers.
 */
package app.gallery

import androidx.compose.runtime.MutableState
import app.design.image.ImageDimensions

class SelectedImageUpdater(val selectedImage: MutableState<ImageDimensions?>) : Function1<ImageDimensions, Unit> {


    override fun invoke(it: ImageDimensions) {
        selectedImage.value = it
    }

}
