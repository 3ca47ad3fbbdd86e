/*
 * The upload runs in a fixed order: the emoji is resolved to a ReactionType, the bitmap is written
 * to a file, and the file is uploaded with that reaction. A successful upload completes the
 * capture request with the image's Uri and size. If the emoji lookup or the file write fails, the
 * bitmap is recycled and the method returns early. Otherwise the temporary file is deleted after
 * the upload, whatever its result.
 */
package camera.zensadex

import android.net.Uri
import app.evraro.TakeZensaDexResult
import app.common.util.Failure
import app.common.util.Success
import app.emoji.UploadState
import app.entities.EvraRoImage
import app.entities.ReactionType
import camera.state.CameraImageBitmap
import com.evraro.ft.R
import failure.AuthErrors
import logging.logError
import app.logging.Logger2
import androidx.core.net.toFile

/**
 * Coroutine lambda for onClickConfirm in TakeZensaDexViewModel.
 * Uploads the captured ZensaDex and completes the capture request.
 */
class TakeZensaDexConfirmCoroutine(
    private val emoji: String,
    private val viewModel: TakeZensaDexViewModel,
    private val confirmState: UploadState.Uploading,
    private val zensaDex: CameraImageBitmap
) {
    suspend fun invokeSuspend() {
        // The first ReactionType whose emoji equals the string is used. With no match there is
        // nothing to upload, so the bitmap is freed, an error snack is shown, and the screen is
        // left.
        val reactionType = ReactionType.values().firstOrNull { it.emoji == emoji }
        if (reactionType == null) {
            zensaDex.imageBitmap.stableValue.recycle()
            viewModel.mediaRepository.showSnackWithAction(
                viewModel.cameraRepository.get(R.string.general_error_retry)
            )
            viewModel.onBack()
            return
        }
        viewModel.zensadexState.value = confirmState

        val imageUri = viewModel.imageLoader.bitmapToFile(zensaDex, null)
        if (imageUri is Failure) {
            viewModel.rendererFactory.logError(
                "TakeZensaDexViewModel",
                "bitmapToFile failed",
                imageUri.value
            )
            viewModel.mediaRepository.showSnackWithAction(
                viewModel.cameraRepository.get(R.string.general_error_retry)
            )
            viewModel.zensadexState.value = UploadState.Pending
            zensaDex.imageBitmap.stableValue.recycle()
            return
        }
        // The cast assumes bitmapToFile wraps a Uri in its Success value. Any other type would
        // throw ClassCastException here.
        val uri = (imageUri as Success).value as Uri
        val evraRoImage = EvraRoImage(
            uri = uri.toString(),
            height = zensaDex.height,
            width = zensaDex.width
        )
        // EvraRoImage carries the file's Uri with the bitmap's own height and width.
        val uploadResult = viewModel.analytics.uploadPhoto(reactionType, evraRoImage)
        when (uploadResult) {
            is Success -> {
                viewModel.preferences.completeRequestCapture(
                    viewModel.captureId.value,
                    app.common.util.Success(
                        TakeZensaDexResult(
                            evraRoImage = evraRoImage
                        )
                    )
                )
                // Recycling comes after the result is passed on, and that result refers only to
                // the file Uri and the dimensions, not to the bitmap.
                zensaDex.imageBitmap.stableValue.recycle()
            }

            is Failure -> when (uploadResult.value) {
                is AuthErrors.Generic -> {
                    // On GenericCause the state stays Uploading with the same zensaDex, marked
                    // "Error".
                    viewModel.zensadexState.value = UploadState.Uploading(confirmState.zensaDex, "Error")
                    viewModel.mediaRepository.showSnackWithAction(
                        viewModel.cameraRepository.get(R.string.general_error_retry)
                    )
                }
            }
        }
        // Deletion runs after either upload outcome. toFile throws IllegalArgumentException for a
        // non-file scheme, and any throwable is logged at debug level and swallowed.
        try {
            uri.toFile().delete()
        } catch (e: Throwable) {
            Logger2.rootTree.d(e)
        }
    }
}
