/*
 * Places a camera view at the top and a controls area below it across the full available space.
 * The camera may use the height left after reserving ControlsHeightDp, at a width of at most three
 * quarters of that height, and is centered horizontally. The controls get the full width and the
 * rest of the height. If the reserve exceeds the available height, measurement stores the numbers
 * in state for an effect to log.
 */
package app.camera.picture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import logging.LocalLogger
import timber.log.Timber

val ControlsHeightDp = 112.dp

@Composable
fun CameraLayout(
    cameraView: @Composable () -> Unit,
    controlsView: @Composable () -> Unit,
) {
    val logger = LocalLogger.current
    val measureErrors = remember { mutableStateOf<Map<String, Int>>(emptyMap()) }
    // Keyed on the map itself, so logging repeats only when a different set of numbers is stored.
    LaunchedEffect(measureErrors.value) {
        if (measureErrors.value.isNotEmpty()) {
            logger.log(
                "CameraLayout",
                "CameraLayout measured size error",
                attributes = measureErrors.value,
            )
        }
    }
    Layout(
        content = {
            cameraView()
            // Wrapped so that an empty controls slot still gives the second child measured below.
            Box { controlsView() }
        },
        modifier = Modifier.fillMaxSize(),
    ) { measurableIt, constraintsIt ->
        val cameraPlaceable = measurableIt[0]
        val controlsPlaceable = measurableIt[1]

        val controlsMinHeight = ControlsHeightDp.roundToPx()
        val maxHeight = constraintsIt.maxHeight
        val maxCameraCropHeight = maxHeight - controlsMinHeight
        val maxWidth = constraintsIt.maxWidth
        // The camera is at most 3/4 as wide as the height left above the controls
        val maxCameraHeight = (maxCameraCropHeight * 0.75f).toInt()

        // Example: a maxHeight of 200 px with 300 px of controls gives a crop height of -100 and a
        // camera height of -75. The error is recorded, and the constraints below clamp both values
        // to 0.
        if (maxCameraHeight < 0) {
            measureErrors.value = mapOf(
                "maxHeight" to maxHeight,
                "controlsMinHeight" to controlsMinHeight,
                "maxWidth" to maxWidth,
            )
        }
        // Example at 1080 x 2000 px with 300 px of controls: the crop height is 1700 and the width
        // cap is 1275. The camera may therefore be at most 1080 wide and 1700 tall.
        val measuredCamera = cameraPlaceable.measure(
            constraints = Constraints(
                maxWidth = minOf(maxOf(0, maxCameraHeight), maxWidth),
                maxHeight = maxOf(0, maxCameraCropHeight),
            ),
        )
        // The controls take the full width and the height below the camera
        val measuredControls = controlsPlaceable.measure(
            constraints = Constraints(
                minWidth = constraintsIt.maxWidth,
                maxWidth = constraintsIt.maxWidth,
                minHeight = minOf(controlsMinHeight, maxOf(0, maxHeight - measuredCamera.height)),
                maxHeight = maxOf(0, maxHeight - measuredCamera.height),
            ),
        )
        Timber.tag("camera_camera")
        Timber.d(
            "max: ${constraintsIt.maxWidth}, " +
                "width: ${measuredControls.width}",
        )

        // Layout positions
        layout(width = constraintsIt.maxWidth, height = constraintsIt.maxHeight) {
            // The controls start at the camera's measured bottom edge, so a camera shorter than
            // its limit leaves the controls taller.
            measuredControls.place(
                0,
                measuredCamera.height,
                0f,
            )
            // Example: a 900 px wide camera on a 1080 px screen is offset by (1080 - 900) / 2 = 90
            // px.
            measuredCamera.place(
                (constraintsIt.maxWidth - measuredCamera.width) / 2,
                0,
                0f,
            )
        }
    }
}
