/*
 * Maps the screenshoters route to ScreenshoterListScreen inside RouteContainer.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.RouteContainer
import app.screenshot.ui.ScreenshoterListScreen
import evraro.app.entities.User

/**
 * The User from RouteContainer is not passed on to the list screen.
 */
val ScreenshotersContent: @Composable (User) -> Unit =
    {
        ScreenshoterListScreen()
    }

/**
 * Neither the animation scope nor the entry is read.
 */
val ScreenshotersDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
    { _, _ ->
        RouteContainer(content = ScreenshotersContent)
    }
