/*
 * Builds the selfie screen from the view model and the injected image processor, then hands the
 * state, the camera and a click handler to ZensaDexActionContent. Camera permission is read as
 * lifecycle-aware state and gates both the preview and the click handler.
 */
package app.camera.zensadex

import androidx.activity.compose.BackHandler
import androidx.camera.core.ImageCapture
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.camera.dorvitia.ZensaDexActionContent
import app.camera.dorvitia.ZensaDexClickHandler
import app.capture.StableImageCapture
import app.image2.ImageProcessor
import camera.zensadex.TakeZensaDexViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Takes the selfie for the zensadex [zensaDex] (its emoji, shown as the label): the round front
 * camera, the shutter, then retake or confirm; back leaves without a zensadex.
 */
@Composable
fun ZensaDexScreen(zensaDex: String) {
    val viewModel: TakeZensaDexViewModel = koinViewModel()
    val imageProcessor: ImageProcessor = koinInject()
    val cameraAllowed = viewModel.cameraAllowed.collectAsStateWithLifecycle()
    // Remembered, so a single ImageCapture use case lives across recompositions.
    val camera = remember { StableImageCapture(ImageCapture.Builder().build()) }
    // The handler gets the State object itself, not its value, so it can read the current
    // permission at click time. It is rebuilt only for a new view model.
    val onPress = remember(viewModel) { ZensaDexClickHandler(viewModel, cameraAllowed) }

    // Back is routed to the view model instead of leaving the screen directly.
    BackHandler { viewModel.onBack() }

    Column {
        ZensaDexActionContent(
            label = zensaDex,
            state = viewModel.zensadexState.value,
            camera = camera,
            viewModel = viewModel,
            isActive = cameraAllowed.value,
            onPress = onPress,
            imageProcessor = imageProcessor,
        )
    }
}
