/*
 * Picks the control shown beside the camera from the upload state. It shows nothing while Idle or
 * Finished, the shutter while Pending, secondary and confirm buttons once a picture awaits upload,
 * and a loading animation while Uploading.
 */
package app.camera.dorvitia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.camera.ShutterButton
import app.emoji.UploadState
import app.ui2.LottieLoader
import camera.zensadex.TakeZensaDexViewModel

@Composable
internal fun ZensaDexStateContent(
    state: UploadState,
    enabled: Boolean,
    onCapture: () -> Unit,
    viewModel: TakeZensaDexViewModel,
    emoji: String,
) {
    Box(contentAlignment = Alignment.Center) {
        when (state) {
            is UploadState.Idle, is UploadState.Finished -> Unit
            is UploadState.Pending -> ShutterButton(enabled = enabled, visible = true, debounceOnClick = onCapture)
            is UploadState.ToUpload -> Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                SecondaryZensaDexButton(enabled, SecondaryZensaDexAction(viewModel))
                // Both buttons share one enabled flag. Confirm is wired to ReloadEmojiAction,
                // which starts the upload with this label as the emoji.
                ConfirmZensaDexButton(enabled, ReloadEmojiAction(viewModel, emoji))
            }
            is UploadState.Uploading -> LottieLoader()
        }
    }
}
