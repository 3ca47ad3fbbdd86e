package app.camera.zensadex

import androidx.activity.compose.BackHandler
import androidx.camera.core.ImageCapture
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.camera.ShutterButton
import app.camera.zensadex4.ZensaDexCamera
import app.camera.zensadex4.ZensaDexScaffold
import app.camera.zensavel.TakeInstantZensaDexViewModel
import app.camera.zensavel.UploadState
import app.capture.PlainImageCamera
import app.capture.StableImageCapture
import app.components.Header
import app.image2.ImageProcessor
import app.ui2.LottieLoader
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import rum.sdk.Logger2

/**
 * The instant zensadex camera: the round front camera and the shutter; the shot is sent at once
 * (a loader shows meanwhile) and the screen closes when it is saved. Back leaves without one.
 */
@Composable
fun PreviewScreen() {
    val viewModel: TakeInstantZensaDexViewModel = koinViewModel()
    val imageProcessor: ImageProcessor = koinInject()
    val logger: Logger2 = koinInject()
    val plainCamera: PlainImageCamera = koinInject()
    val camera = remember { StableImageCapture(ImageCapture.Builder().build()) }
    val state = viewModel.uiState.value

    BackHandler { viewModel.onBack() }

    // Handles each TakePhoto the view model sends for as long as the screen is shown.
    LaunchedEffect(viewModel) {
        TakeInstantZensaDexAction(viewModel, camera, imageProcessor, logger, plainCamera).invoke()
    }

    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        Header()
        Box(modifier = Modifier.height(24.dp))
        ZensaDexScaffold(
            content1 = { ZensaDexCamera(camera, plainCamera) { viewModel.onBack() } },
            content2 = {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    if (state is UploadState.Uploading || state is UploadState.UploadIdle) {
                        LottieLoader()
                    } else {
                        ShutterButton(enabled = true, visible = true, debounceOnClick = viewModel::takePhoto)
                    }
                }
            },
        )
    }
}
