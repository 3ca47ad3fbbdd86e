/*
 * Shows PreviewScreen for the instant camera route. It calls the screen directly, without
 * RouteContainer, so no User is supplied.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.camera.zensadex.PreviewScreen

val InstantZensaDexCameraDestination: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit =
    { _, _ -> PreviewScreen() }
