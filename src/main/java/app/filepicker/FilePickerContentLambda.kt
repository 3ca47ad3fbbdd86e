/*
 * Function object that re-runs FilePickerEntry with the modifier, loader, result and callbacks
 * captured at construction, setting the lowest bit of the stored changed flags; the changed
 * argument passed to invoke is not used.
 */
package app.filepicker

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.image.ImageLoader
import kotlin.jvm.internal.Lambda

class FilePickerContentLambda(
    private val modifier: Modifier,
    private val imageLoader: ImageLoader,
    private val state: PickResult?,
    private val onCancel: () -> Unit,
    private val onResult: (PickResult) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        FilePickerEntry(modifier, imageLoader, state, onCancel, onResult, composer, changedFlags or 1, defaultFlags)
    }
}
