package app.camera.zensadex4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import app.camera.awaitCameraProvider
import app.capture.StableImageCapture
import app.common.util.Failure
import app.common.util.Success
import camera.state.DoNotDisturbState
import g1.v0_2
import i0.i_2
import androidx.compose.ui.Modifier
import app.util2.x_2
import w.m_2
import w.n1_2
import w.r_2
import w.w0_2
import a4.a_2
import e3.b_2
import androidx.compose.foundation.layout.fillMaxSize

@Composable
fun ZensaDexCamera(
    imageCapture: StableImageCapture,
    onPreviewError: (DoNotDisturbState) -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // remember keeps one preview view across recompositions, so the surface provider set below
    // stays attached to it.
    val previewView = remember { i_2(context) }

    /**
     * render the camera preview view
     */
    b_2.a(
        { previewView },
        Modifier.fillMaxSize()
    )

    /**
     * bind the capture & the preview to the current lifecycle owner
     */
    v0_2.f(Unit) {
        val result = context.awaitCameraProvider(a_2.c(context))

        // Success binds the camera, Failure is reported through onPreviewError, and any other
        // result does nothing.
        if (result is Success) {
            val cameraProvider = result.value

            val preview = w0_2.b_2().c().apply {
                z(previewView.surfaceProvider)
            }
            val camera: androidx.camera.lifecycle.c_2 = cameraProvider

            val cameraSelector = r_2.b

            val useCases = ArrayList<n1_2>()
            // No effects are added, so this list is always passed empty.
            val effects = ArrayList<m_2>()
            // Both the preview and the capture use case are added, so the emptiness check below
            // always passes.
            useCases.add(preview)
            useCases.add(imageCapture.value)
            // This throws if the preview view has no viewport yet.
            val viewPort = previewView.viewPort!!
            x_2.j("UseCase must not be empty.", useCases.isNotEmpty())
            camera.b()

            // bind the use cases to the lifecycle of this composable
            camera.a(
                lifecycleOwner,
                cameraSelector,
                viewPort,
                effects,
                useCases.toTypedArray()
            )
        }
        else if (result is Failure) onPreviewError(result.value)
    }
}
