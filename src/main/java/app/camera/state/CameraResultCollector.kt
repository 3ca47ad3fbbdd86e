/*
 * Turns each Action from the view model's event flow into one side effect: closing the screen,
 * handing a finished result to the caller, opening the system location settings, or taking a
 * photo. For a photo it sets the flash mode on the shared ImageCapture and turns the
 * callback-based takePicture into a suspend call on a single-thread executor made for that
 * capture. It then passes the bitmap and a target file to the view model. Any failure on that path
 * reaches the view model as a TakePhotoError.
 */
package app.camera.state

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import app.camera.viewmodel.CameraViewModel
import app.capture.ImageCaptureCallback
import app.capture.PlainImageCamera
import app.capture.StableImageCapture
import app.capture3.Action
import app.error.ClientError.Unknown
import camera.CameraResult
import camera.state.CameraImageBitmap
import kotlinx.coroutines.flow.FlowCollector
import java.io.File
import java.util.concurrent.Executors
import kotlin.coroutines.suspendCoroutine

class CameraResultCollector(
    val imageCapture: StableImageCapture,
    val context: Context,
    val viewModel: CameraViewModel,
    val selector: CameraSelector,
    val onPhotoTaken: (CameraResult) -> Unit,
    val onCloseRequested: () -> Unit,
    val camera: PlainImageCamera,
) : FlowCollector<Action> {
    /**
     * Flow collection calls emit once per action, in order, so a TakePhoto that is still suspended
     * holds back every later action until its capture finishes or fails.
     */
    override suspend fun emit(value: Action) {
        when (value) {
            is Action.Skip -> onCloseRequested()
            is Action.SendEvraRo -> {
                onPhotoTaken(value.result)
            }

            is Action.Discard -> {
                context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }

            is Action.TakePhoto -> {
                try {
                    // This is the same ImageCapture instance that CameraXPreview binds, so the
                    // flash setting applies to this capture and stays set for later ones.
                    imageCapture.stableValue.flashMode = when (value.isFlashEnabled) {
                        true -> ImageCapture.FLASH_MODE_ON
                        else -> ImageCapture.FLASH_MODE_OFF
                    }

                    // Only a path under the app's internal files directory; nothing is written to
                    // it here, it goes to onPhotoCaptured with the bitmap.
                    val file = File(context.filesDir, value.filename)
                    val executor = Executors.newSingleThreadExecutor()
                    val photo = try {
                        // Suspends until ImageCaptureCallback resumes the continuation with a
                        // bitmap or an exception; an exception lands in the outer catch.
                        suspendCoroutine<CameraImageBitmap> { continuation ->
                            camera.takePicture(
                                imageCapture.stableValue,
                                executor,
                                ImageCaptureCallback(continuation, selector)
                            )
                        }
                    } finally {
                        // Runs on success and on failure, so the executor's thread always ends
                        // once this capture is over.
                        executor.shutdown()
                    }
                    viewModel.onPhotoCaptured(photo, file)
                } catch (e: Throwable) {
                    // Reports the cause when there is one and the exception itself otherwise, so a
                    // wrapper exception is unwrapped one level.
                    viewModel.onCameraError(
                        CameraViewModel.CameraError.TakePhotoError(Unknown(e.cause ?: e))
                    )
                }
            }
        }
    }
}
