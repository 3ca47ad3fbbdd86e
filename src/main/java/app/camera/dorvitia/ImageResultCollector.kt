/*
 * Handles each EmojiSet event, and only Default starts a capture. The callback-based takePicture
 * is turned into a suspension that runs on a new single-thread executor. The resulting bitmap
 * moves the view model to ToUpload, and any exception moves it back to Pending.
 */
package app.camera.dorvitia

import app.emoji.EmojiSet
import app.emoji.UploadState
import app.capture.PlainImageCamera
import app.capture.StableImageCapture
import app.image2.ImageProcessor
import app.camera.zensadex4.ImageAnalyzer
import camera.zensadex.TakeZensaDexViewModel
import camera.state.CameraImageBitmap
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.Executors
import kotlin.coroutines.suspendCoroutine

internal class ImageResultCollector(
    private val imageCapture: StableImageCapture,
    private val imageProcessor: ImageProcessor,
    private val viewModel: TakeZensaDexViewModel,
    private val camera: PlainImageCamera,
) : FlowCollector<EmojiSet> {
    override suspend fun emit(value: EmojiSet) {
        if (value is EmojiSet.Default) {
            try {
                val future = imageCapture.stableValue
                val processor = imageProcessor
                // Each capture gets its own executor. The finally below shuts it down whether the
                // capture succeeds or throws, so no executor is left behind.
                val executor = Executors.newSingleThreadExecutor()
                val result = try {
                    // The coroutine stays suspended until the continuation handed to ImageAnalyzer
                    // is resumed. Only after that does the state change below run.
                    suspendCoroutine<CameraImageBitmap> { continuation ->
                        camera.takePicture(future, executor, ImageAnalyzer(processor, continuation))
                    }
                } finally {
                    executor.shutdown()
                }
                val image = result as CameraImageBitmap
                viewModel.setState(UploadState.ToUpload(image))
            } catch (e: Exception) {
                // a failed capture puts the shutter back (Pending), so the user can shoot again
                viewModel.rendererFactory.log("TakeZensaDexView", "Error take picture zensadex", e)
                viewModel.setState(UploadState.Pending)
            }
        }
    }
}
