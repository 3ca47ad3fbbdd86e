/*
 * Picks what the round frame shows from the upload state: the live front camera, a still of the
 * taken shot, or nothing. The camera gets the view model's preview-error callback, and the still
 * is converted again only when its bitmap changes.
 */
package app.camera.dorvitia

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import app.camera.zensadex4.ZensaDexCamera
import app.capture.PlainImageCamera
import app.capture.StableImageCapture
import org.koin.compose.koinInject
import app.emoji.UploadState
import camera.zensadex.TakeZensaDexViewModel

/**
 * Inside the round frame: the front camera while a shot is awaited (only once the camera may be
 * used), the taken picture while it waits or uploads, nothing when idle.
 */
@Composable
internal fun ZensaDexCameraContent(
    state: UploadState,
    camera: StableImageCapture,
    viewModel: TakeZensaDexViewModel,
    isActive: Boolean,
) {
    // Pending and Finished both mean a new shot may be taken, so both show the camera, but only
    // while isActive; otherwise the frame stays empty.
    when (state) {
        is UploadState.Pending, is UploadState.Finished ->
            if (isActive) ZensaDexCamera(camera, koinInject<PlainImageCamera>(), viewModel::onPreviewError)
        is UploadState.ToUpload -> ZensaDexPicture(state)
        is UploadState.Uploading -> ZensaDexPicture(state)
        is UploadState.Idle -> Unit
    }
}

@Composable
private fun ZensaDexPicture(state: UploadState) {
    // The else branch returns before anything is drawn, so any other state composes nothing here.
    val bitmap = when (state) {
        is UploadState.ToUpload -> state.zensaDex
        is UploadState.Uploading -> state.zensaDex
        else -> return
    }.imageBitmap.stableValue
    // Keyed on the bitmap, so the conversion runs again only for a new picture, not on every
    // recomposition.
    val image = remember(bitmap) { bitmap.asImageBitmap() }
    // Crop fills the round frame and cuts off whatever overflows it.
    Image(bitmap = image, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
}
