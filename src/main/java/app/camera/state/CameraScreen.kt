/*
 * Builds the camera screen. CameraScreen reads the view model's state flows, makes an ImageCapture
 * for the current facing and draws the overlay around a live CameraX preview. A LaunchedEffect
 * feeds the view model's events to CameraResultCollector. CameraXPreview binds the preview and
 * that same ImageCapture each time facing changes, keeps the bound camera's control and info for
 * tap-to-focus and pinch-zoom, and reports STREAMING through FacingChangeObserver. When no camera
 * provider can be obtained, it falls back to PlainImageCamera or reports an error to the view
 * model.
 */
package app.camera.state

import android.util.Size
import android.view.Surface
import android.view.ViewGroup
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.camera.awaitCameraProvider
import app.camera.picture.CameraOverlay
import app.camera.viewmodel.CameraViewModel
import app.camera.viewmodel.onCountDownFinished
import app.camera.viewmodel.requestCameraPermission
import app.camera.viewmodel.sendEvraRo
import app.capture.StableImageCapture
import app.common.util.Result
import app.error.ClientError.Unknown
import camera.CameraResult
import camera.Facing
import camera.state.DoNotDisturbState as CameraProviderError
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import app.capture.PlainImageCamera
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException

/**
 * The same ImageCapture goes to the preview binding and to the event collector, so a photo is
 * taken by whichever camera the preview last bound.
 */
@Composable
fun CameraScreen(
    onPhotoTaken: (CameraResult) -> Unit,
    onCloseRequested: () -> Unit,
) {
    val viewModel = koinViewModel<CameraViewModel>()
    val viewState by viewModel.viewStateLazy.collectAsStateWithLifecycle()
    val friendsPostInfo by viewModel.friendsPostInfo.collectAsStateWithLifecycle()
    val isCameraPermissionEnabled by viewModel.isCameraPermissionEnabled.collectAsStateWithLifecycle()
    val isBusy by viewModel.isBusy.collectAsStateWithLifecycle()

    // The selector works as a key: when the facing switches, the ImageCapture is rebuilt and the
    // event collector is restarted.
    val cameraSelector = when (viewState.cameraPreviewViewState.facing) {
        Facing.Front -> CameraSelector.DEFAULT_FRONT_CAMERA
        Facing.Back -> CameraSelector.DEFAULT_BACK_CAMERA
    }
    val context = LocalContext.current
    val camera = koinInject<PlainImageCamera>()
    // Keyed on the selector, so switching facing yields a fresh use case; the old one is released
    // by unbindAll in CameraXPreview. Flash starts at AUTO until a TakePhoto action sets it to ON
    // or OFF, and rotation stays fixed at ROTATION_0.
    val imageCapture = remember(cameraSelector) {
        ImageCapture.Builder()
            .setFlashMode(ImageCapture.FLASH_MODE_AUTO)
            .setTargetResolution(Size(1500, 2000))
            .setTargetRotation(Surface.ROTATION_0)
            .build()
            .let { StableImageCapture(stableValue = it) }
    }

    CameraOverlay.CameraScreen(
        cameraViewState = viewState,
        friendsPostAvailable = friendsPostInfo,
        onUserAction = viewModel::onUserAction,
        onCloseRequested = onCloseRequested,
        isEnabled = isCameraPermissionEnabled,
        onCameraPermissionDenied = { viewModel.requestCameraPermission() },
        onCountDownFinished = { viewModel.onCountDownFinished() },
        onSendClicked = { viewModel.sendEvraRo() },
        isDelivering = isBusy,
    ) {
        CameraXPreview(
            facing = viewState.cameraPreviewViewState.facing,
            imageCapture = imageCapture,
            onCameraOpened = CameraOpenedHandler(viewModel),
            onZoomed = ZoomChangedHandler(viewModel),
            onSwitchCamera = CameraResetHandler(viewModel),
            onErrorCaught = CameraErrorHandler(viewModel),
            camera = camera,
        )
    }

    // Restarting on the selector cancels the old collection and starts a collector that holds the
    // new ImageCapture and selector.
    LaunchedEffect(cameraSelector) {
        viewModel.eventFlow.collect(CameraResultCollector(imageCapture, context, viewModel, cameraSelector, onPhotoTaken, onCloseRequested, camera))
    }
}

@Composable
fun CameraXPreview(
    facing: Facing,
    imageCapture: StableImageCapture,
    onCameraOpened: (Facing) -> Unit,
    onZoomed: (Float) -> Unit,
    onSwitchCamera: () -> Unit,
    onErrorCaught: (CameraViewModel.CameraError) -> Unit,
    camera: PlainImageCamera,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // Created once and reused across facing changes; only the camera bound to its surface provider
    // changes.
    val previewView = remember {
        PreviewView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }
    // Handles of the currently bound camera, read by the gesture handlers
    var cameraControl: CameraControl? = remember(facing) { null }
    // Both go back to null when facing changes and stay null until the binding below sets them, so
    // taps and pinches before then do nothing.
    var cameraInfo: CameraInfo? = remember(facing) { null }

    AndroidView(
        factory = { previewView },
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(facing) {
                // A double tap asks the view model to switch camera. A single tap turns the touch
                // offset into a metering point and starts focus and metering there, cancelled
                // after 3 seconds.
                detectTapGestures(
                    onDoubleTap = { onSwitchCamera() },
                    onTap = { offset ->
                        val factory = previewView.meteringPointFactory
                        val autoFocusPoint = factory.createPoint(offset.x, offset.y)
                        cameraControl?.startFocusAndMetering(
                            FocusMeteringAction.Builder(autoFocusPoint)
                                .setAutoCancelDuration(3, TimeUnit.SECONDS)
                                .build()
                        )
                    }
                )
            }
            .pointerInput(facing) {
                // The gesture's zoom is a scale factor for this event and is multiplied by the
                // current ratio: at ratio 2.0 a pinch factor of 1.1 requests and reports 2.2. The
                // handler returns early while there is no camera info or zoom value yet.
                detectTransformGestures { _, _, zoom, _ ->
                    val zoomRatio = cameraInfo?.zoomState?.value?.zoomRatio ?: return@detectTransformGestures
                    cameraControl?.setZoomRatio(zoom * zoomRatio)
                    onZoomed(zoom * zoomRatio)
                }
            }
    )

    LaunchedEffect(facing) {
        try {
            // Binding to an owner that is already destroyed is skipped.
            if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) return@LaunchedEffect
            val executor = ContextCompat.getMainExecutor(context)
            when (val result = awaitCameraProvider(context, executor)) {
                is Result.Success -> {
                    val cameraProvider = result.value
                    val preview: Preview = Preview.Builder().build()
                    preview.setSurfaceProvider(previewView.surfaceProvider)

                    // Removes every observer this owner added earlier, so the observer for the
                    // previous selector cannot report a stale facing once the new stream starts.
                    previewView.previewStreamState.removeObservers(lifecycleOwner)
                    // Releases the previous preview and ImageCapture before binding the new ones,
                    // so only one camera holds the use cases.
                    cameraProvider.unbindAll()

                    val cameraSelector = when (facing) {
                        Facing.Front -> CameraSelector.DEFAULT_FRONT_CAMERA
                        Facing.Back -> CameraSelector.DEFAULT_BACK_CAMERA
                    }

                    // Binding preview and ImageCapture together means the capture in
                    // CameraResultCollector uses this camera.
                    val camera = cameraProvider.bindToLifecycle(
                        lifecycleOwner,
                        cameraSelector,
                        preview,
                        imageCapture.stableValue
                    )
                    // Handles read by the tap and pinch handlers above.
                    cameraControl =
                        camera.cameraControl
                    cameraInfo = camera.cameraInfo

                    // onCameraOpened is called only after frames actually stream, not at bind
                    // time.
                    previewView.previewStreamState.observe(
                        lifecycleOwner,
                        FacingChangeObserver(onCameraOpened, cameraSelector)
                    )
                }

                is Result.Failure -> when (val error = result.value) {
                    is CameraProviderError.DoNotDisturnEnabled -> onErrorCaught(
                        CameraViewModel.CameraError.DoNotDisturnEnabled(error.throwable)
                    )

                    // Without a camera provider the plain camera stands in and opens at once; the
                    // error is reported only when it cannot open either.
                    is CameraProviderError.Unknown -> if (!camera.open(facing, onCameraOpened)) onErrorCaught(
                        CameraViewModel.CameraError.CameraPreviewError(
                            error.error
                        )
                    )
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancellation from a facing change or from leaving the composition
            // is not reported as a preview error.
            throw e
        } catch (e: Throwable) {
            // Any other failure, for example from binding, is reported as a preview error wrapping
            // the throwable.
            onErrorCaught(
                CameraViewModel.CameraError.CameraPreviewError(
                    Unknown(e)
                )
            )
        }
    }
}
