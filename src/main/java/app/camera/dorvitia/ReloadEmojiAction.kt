/*
 * Click action that acts only when the view model is in ToUpload. It builds an Uploading state
 * from the captured image and launches the confirm coroutine on the background dispatcher. Every
 * other state makes the click a no-op.
 */
package app.camera.dorvitia

import androidx.lifecycle.viewModelScope
import app.emoji.UploadState
import camera.zensadex.TakeZensaDexConfirmCoroutine
import camera.zensadex.TakeZensaDexViewModel
import kotlinx.coroutines.launch

internal class ReloadEmojiAction(private val viewModel: TakeZensaDexViewModel, private val emoji: String) : () -> Unit {
    override fun invoke() {
        val uploading = when (val state = viewModel.zensadexState.value) {
            is UploadState.Idle, is UploadState.Pending, is UploadState.Finished -> null
            is UploadState.ToUpload -> UploadState.Uploading(state.zensaDex, null)
            is UploadState.Uploading -> null
        }
        if (uploading != null) {
            val zensaDex = uploading.zensaDex
            // The Uploading value is not set on the view model here. It is passed to the confirm
            // coroutine along with the image and emoji.
            viewModel.viewModelScope.launch(viewModel.dispatchers.background()) {
                TakeZensaDexConfirmCoroutine(emoji, viewModel, uploading, zensaDex).invokeSuspend()
            }
        }
    }
}
