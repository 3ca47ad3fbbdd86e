/*
 * Turns each TakePhoto action from the view model's upload flow into a camera capture and ignores
 * every other action. The camera callback is bridged into a suspending call, the processed image
 * goes to a coroutine launched in the view model's scope on its io dispatcher, and any exception
 * resets the UI state to UploadCancelled.
 */
package app.camera.zensadex

import androidx.camera.core.ImageCapture
import androidx.lifecycle.viewModelScope
import app.camera.zensavel.PhotoAction
import app.camera.zensavel.TakeInstantZensaDexViewModel
import app.camera.zensavel.UploadState
import app.capture.PlainImageCamera
import app.capture.StableImageCapture
import app.camera.zensadex4.ImageAnalyzer
import app.image2.ImageProcessor
import camera.state.CameraImageBitmap
import kotlinx.coroutines.launch
import app.camera.zensavel.PhotoTakenCoroutine
import analytics4.ScreenName as AnalyticsView
import rum.sdk.Logger2
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlin.coroutines.suspendCoroutine

internal class TakeInstantZensaDexAction(
    private val viewModel: TakeInstantZensaDexViewModel,
    private val captureHolder: StableImageCapture,
    private val onCapture: ImageProcessor,
    private val logger: Logger2,
    private val plainCamera: PlainImageCamera,
) {

    /**
     * Suspends for as long as uploadFlow keeps emitting, so the caller's coroutine stays busy
     * until the flow completes or is cancelled; actions are handled one at a time, in emission
     * order.
     */
    suspend operator fun invoke() {
        viewModel.uploadFlow.collect { photoAction ->
            if (photoAction is PhotoAction.TakePhoto) {
                // A failed capture is logged and lets the user shoot again (UploadCancelled);
                // collection continues, so later TakePhoto actions are still handled.
                val executor = Executors.newSingleThreadExecutor()
                // A new single-thread executor per capture runs the camera callback off the
                // collecting coroutine, and the finally block shuts it down whether the capture
                // returned or threw.
                try {
                    // The next action is not collected until this capture resumes.
                    val image = captureHolder.stableValue.getImageForEmoji(onCapture, executor)
                    // Returns once the job is launched; the work runs in viewModelScope, so
                    // cancelling invoke's caller does not stop it.
                    viewModel.onPhotoTaken(image, photoAction.analyticsView)
                } catch (ex: Exception) {
                    logger.log("TakeInstantZensaDexView", "Error take picture real moji", ex)
                    viewModel.uiState.value = UploadState.UploadCancelled
                } finally {
                    executor.shutdown()
                }
            }
        }
    }

    // Suspends until the capture callback resumes the continuation with the processed image
    private suspend fun ImageCapture.getImageForEmoji(processImage: ImageProcessor, executor: Executor): CameraImageBitmap {
        // Whatever resumes the continuation handed to ImageAnalyzer decides the outcome: a value
        // is returned, an exception lands in invoke's catch, and without a resume this call stays
        // suspended.
        return suspendCoroutine { continuation ->
            plainCamera.takePicture(
                this,
                executor,
                ImageAnalyzer(
                    context = processImage,
                    results = continuation
                )
            )
        }
    }

    private fun TakeInstantZensaDexViewModel.onPhotoTaken(image: CameraImageBitmap, view: AnalyticsView) =
        viewModelScope.launch(dispatcherProvider.io()) {
            PhotoTakenCoroutine(image, view)
        }
}
