/*
 * Maps the preview route to PreviewScreen inside RouteContainer.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.camera.zensadex.PreviewScreen
import app.navigation.RouteContainer
import evraro.app.entities.User

/**
 * This is the same screen InstantZensaDexCameraDestination calls, but here it sits inside
 * RouteContainer.
 */
val PreviewContent: @Composable (User) -> Unit =
    {
        PreviewScreen()
    }

/**
 * Neither lambda argument is read.
 */
val PreviewDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
    { _, _ ->
        RouteContainer(content = PreviewContent)
    }
