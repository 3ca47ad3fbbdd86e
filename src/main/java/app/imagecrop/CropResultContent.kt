/*
 * Bundles a crop request, its label and callbacks, and renders them through CropResult when
 * invoked as a composable.
 */
package app.imagecrop

import android.net.Uri
import androidx.compose.runtime.Composable

class CropResultContent(
    val cropRequest: CropRequest,
    val onSuccess: (Uri) -> Unit,
    val onError: (Throwable) -> Unit,
    val text: String,
    val onDismiss: () -> Unit
) {
    /**
     * Arguments are passed by position, with text and onDismiss ahead of onSuccess and onError.
     */
    @Composable
    operator fun invoke() =  CropResult(cropRequest, text, onDismiss, onSuccess, onError)
}
