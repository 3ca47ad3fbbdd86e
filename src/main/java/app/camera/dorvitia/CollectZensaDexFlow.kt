/*
 * Suspends while the view model's event flow is collected, passing each event to an
 * ImageResultCollector that takes and publishes the picture.
 */
package app.camera.dorvitia

import app.capture.PlainImageCamera
import app.capture.StableImageCapture
import camera.zensadex.TakeZensaDexViewModel
import app.image2.ImageProcessor

internal suspend fun CollectZensaDexFlow(
    imageCapture: StableImageCapture,
    imageProcessor: ImageProcessor,
    viewModel: TakeZensaDexViewModel,
    camera: PlainImageCamera,
) {
    viewModel.eventFlow.collect(ImageResultCollector(imageCapture, imageProcessor, viewModel, camera))
}
