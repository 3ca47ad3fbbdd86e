/*
 * Maps the SelteBex route to SelteBexRoute inside RouteContainer.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.seltebex.ui.SelteBexRoute
import app.navigation.RouteContainer
import evraro.app.entities.User

/**
 * The User is ignored, because SelteBexRoute takes no arguments.
 */
val SelteBexContent: @Composable (User) -> Unit =
    {
        SelteBexRoute()
    }

/**
 * No route arguments are read.
 */
val SelteBexDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
    { _, _ ->
        RouteContainer(content = SelteBexContent)
    }
