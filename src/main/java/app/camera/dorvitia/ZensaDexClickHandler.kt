/*
 * Shutter click handler. When enabled, it records a click, sets Finished and sends a Default event
 * for the capture collector. When disabled, it launches the camera-permission request on the
 * background dispatcher instead.
 */
package app.camera.dorvitia

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.emoji.EmojiSet
import app.emoji.UploadState
import camera.zensadex.RequestCameraPermissionCoroutine
import camera.zensadex.TakeZensaDexViewModel
import haptics.TrackingEvent
import kotlinx.coroutines.launch

internal class ZensaDexClickHandler(private val viewModel: TakeZensaDexViewModel, private val enabled: State<Boolean>) : () -> Unit {
    override fun invoke() {
        if (enabled.value) {
            viewModel.faceTracker.perform(TrackingEvent.Click)
            // Finished renders no controls, which hides the shutter until the collector sets
            // ToUpload or Pending.
            viewModel.setState(UploadState.Finished)
            viewModel.events.trySend(EmojiSet.Default)
        } else {
            viewModel.viewModelScope.launch(viewModel.dispatchers.background()) {
                RequestCameraPermissionCoroutine(viewModel).invokeSuspend()
            }
        }
    }
}
