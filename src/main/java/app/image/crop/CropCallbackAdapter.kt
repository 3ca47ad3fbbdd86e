/*
 * Passes crop outcomes on to the given callbacks and clears the shared loading flag either way. On
 * failure it clears the flag before the error callback; on success it clears it after.
 */
package app.image.crop

import android.net.Uri
import androidx.compose.runtime.MutableState
import cropcallback.CropResultCallback

class CropCallbackAdapter(
    private val onCropped: (Uri) -> Unit,
    private val loadingState: MutableState<Boolean>,
    private val onError: (Throwable) -> Unit,
) : CropResultCallback {

    override fun onCropFailure(t: Throwable) {
        loadingState.value = false
        onError(t)
    }

    override fun onCropSuccess(resultUri: Uri) {
        onCropped(resultUri)
        loadingState.value = false
    }
}
