/*
 * Holds an image picker's request, label and callbacks, and renders an ImagePicker when the object
 * is invoked as a composable.
 */
package app.imagecrop

import android.net.Uri
import androidx.compose.runtime.Composable

class CropActionContent(
    val cropRequest: CropRequest,
    val text: String,
    val onPicked: (Uri) -> Unit,
    val onDismiss: () -> Unit,
    val onError: (Throwable) -> Unit
) {
    @Composable
    operator fun invoke() {
        // ImagePicker takes onDismiss before onPicked, the reverse of the constructor order.
        ImagePicker(cropRequest, text, onDismiss, onPicked, onError)
    }
}
