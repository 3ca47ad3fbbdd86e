/*
 * Shows DetailMemoryScreen for the detail-memory route, wrapped in RouteContainer.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import detail.DetailMemoryScreen
import app.navigation.RouteContainer
import evraro.app.entities.User

/**
 * Ignores the User, because DetailMemoryScreen takes no parameters.
 */
val DetailMemoryContent: @Composable (User) -> Unit =
    {
        DetailMemoryScreen()
    }

/**
 * No route arguments are read from the back-stack entry.
 */
val DetailMemoryDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
    { _, _ ->
        RouteContainer(content = DetailMemoryContent)
    }
