/*
 * Stores a picker request, label and callbacks, and renders them as an ImagePicker when invoked as
 * a composable.
 */
package app.imagecrop

import android.net.Uri
import androidx.compose.runtime.Composable

class ImagePickerContent (
    val cropRequest: CropRequest,
    val text: String,
    val onPicked: (Uri) -> Unit,
    val onDismiss: () -> Unit,
    val onError: (Throwable) -> Unit,
) {
    /**
     * The callbacks are reordered on the way in: onDismiss is passed before onPicked.
     */
    @Composable
    operator fun invoke() = ImagePicker(cropRequest, text, onDismiss, onPicked, onError)
}
