/*
 * Builds the camera route from a CameraCallbacks value, so its capture and close handlers reach
 * CameraScreen through the closure.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.camera.state.CameraScreen
import app.navigation.RouteContainer

val CameraDestination: (CameraCallbacks) -> @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit =
    { callbacks ->
        { _, _ ->
            // CameraScreen is composed only once the user is loaded.
            RouteContainer {
                // The handlers are passed by position: onPhotoTaken first, then
                // onCameraCloseRequested.
                CameraScreen(callbacks.onPhotoTaken, callbacks.onCameraCloseRequested)
            }
        }
    }
