package app.camera.zensavel

import analytics4.PostType
import analytics4.ScreenName
import app.camera.instantrealmoji.SendInstantZensadexAsyncContinuation
import app.common.util.Failure
import app.common.util.Success
import app.evraro.TakeZensaDexResult
import camera.state.CameraImageBitmap

/**
 * Sends the instant zensadex just taken: while it is saved the screen shows it uploading; a saved
 * picture completes the capture (the upload to the post goes on in the background), a failed save
 * lets the user shoot again.
 */
internal suspend fun TakeInstantZensaDexViewModel.PhotoTakenCoroutine(image: CameraImageBitmap, view: ScreenName) {
    uiState.value = UploadState.Uploading(image)
    val postId = postSource
    val postType = postId?.let { crashReporter.loadFriendProfile(it) }
        ?.let { post -> if (post.isLate) PostType.Late else PostType.Main }
        ?: PostType.Main
    when (val result = SendInstantZensadexAsyncContinuation(imageSaver, image, view, postType, postId)) {
        is Success -> {
            uiState.value = UploadState.UploadDone
            cameraRepository.completeRequestCapture(captureIdSource, Success(TakeZensaDexResult(result.value)))
        }
        is Failure -> {
            connectivityChecker.log("TakeInstantZensaDexViewModel", "instant zensadex not saved", result.value)
            uiState.value = UploadState.UploadCancelled
        }
    }
}
