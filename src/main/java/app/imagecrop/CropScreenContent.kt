/*
 * Draws the crop screen: a padded Box holding imageCropper, with a loading animation over it while
 * the dialog flag is set. The crop state and dialog visibility live in MutableState objects
 * supplied by the caller, so writes from any side recompose this content.
 */
package app.imagecrop

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.image.crop.imageCropper
import app.ui2.LottieLoader
import rum.sdk.Logger2
import terms.remote.model.screenContent

class CropScreenContent(
    val cropRequest: CropRequest,
    val cropDestination: Uri,
    val dialogVisible: MutableState<Boolean>,
    val onError: (Throwable) -> Unit,
    val onSuccess: (Uri) -> Unit,
    val cropState: MutableState<CropState>,
    val cropper: Logger2
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Box(Modifier.padding(padding).screenContent(), Alignment.TopStart) {
            // Reading cropState.value during composition subscribes the Box, so each state change
            // recomposes it and hands the new value to imageCropper.
            val value = cropState.value
            // The remembered setter stays the same across recompositions and is rebuilt only when
            // a different dialogVisible state is passed; the last lambda sends its argument to
            // cropper.error.
            imageCropper(
                cropRequest,
                cropDestination,
                value,
                remember(dialogVisible) { { visible: Boolean -> dialogVisible.value = visible } },
                onError,
                onSuccess,
                { cropper.error(it) }
            )

            // Drawn after imageCropper, the centred loader sits on top of it for as long as
            // dialogVisible is true.
            if (dialogVisible.value)
                LottieLoader(Modifier.align(Alignment.Center))
        }
    }
}
