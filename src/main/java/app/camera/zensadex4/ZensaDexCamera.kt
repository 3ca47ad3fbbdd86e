/*
 * Shows a full-size CameraX preview in Compose and binds that preview, together with the given
 * image capture, to the front camera under the screen's lifecycle owner once the process camera
 * provider is obtained. Both use cases share the preview view's viewport. The PreviewView is
 * remembered, so the bound preview keeps feeding the same view across recompositions.
 */
package app.camera.zensadex4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import app.camera.awaitCameraProvider
import app.capture.PlainImageCamera
import app.capture.StableImageCapture
import camera.Facing
import app.common.util.Failure
import app.common.util.Success
import camera.state.DoNotDisturbState
import androidx.compose.runtime.LaunchedEffect
import androidx.camera.view.PreviewView
import androidx.compose.ui.Modifier
import androidx.camera.core.CameraEffect
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.compose.foundation.layout.fillMaxSize

@Composable
fun ZensaDexCamera(
    imageCapture: StableImageCapture,
    camera: PlainImageCamera,
    onPreviewError: (DoNotDisturbState) -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    val previewView = remember { PreviewView(context) }

    /**
     * render the camera preview view
     */
    AndroidView(
        { previewView },
        Modifier.fillMaxSize()
    )

    /**
     * bind the capture & the preview to the current lifecycle owner
     */
    LaunchedEffect(Unit) {
        // Keyed on Unit, this setup runs once when the composable enters composition, not on each
        // recomposition. The provider is awaited using the main executor.
        val result = awaitCameraProvider(context, ContextCompat.getMainExecutor(context))

        if (result is Success<*>) {
            val cameraProvider = (result as Success<ProcessCameraProvider>).value

            val preview = Preview.Builder().build().apply {
                setSurfaceProvider(previewView.surfaceProvider)
            }
            // From here on, camera names the provider and shadows the PlainImageCamera parameter,
            // which is used only in the failure branch.
            val camera: ProcessCameraProvider = cameraProvider

            val cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA

            val useCases = ArrayList<UseCase>()
            val effects = ArrayList<CameraEffect>()
            useCases.add(preview)
            useCases.add(imageCapture.stableValue)
            // Sharing the view's viewport makes the capture crop to what the preview shows. The !!
            // throws if the view reports no viewport.
            val viewPort = previewView.viewPort!!
            require(useCases.isNotEmpty()) { "UseCase must not be empty." }
            // Unbinding first clears use cases left on the process-wide provider, so this group is
            // the only one bound.
            camera.unbindAll()

            // bind the use cases to the lifecycle of this composable
            camera.bindToLifecycle(
                lifecycleOwner,
                cameraSelector,
                UseCaseGroup.Builder().setViewPort(viewPort)
                    .apply { effects.forEach { addEffect(it) } }
                    .apply { useCases.forEach { addUseCase(it) } }.build()
            )
        }
        // Without a camera provider the plain camera stands in and opens at once; the error is
        // reported only when it cannot open either.
        else if (result is Failure<*> && !camera.open(Facing.Front) {}) onPreviewError(result.value as DoNotDisturbState)
    }
}
