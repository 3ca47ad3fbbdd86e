/*
 * Routes to MemoriesScreen inside RouteContainer and reads no arguments from the route.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.RouteContainer
import memories3.MemoriesScreen
import evraro.app.entities.User

/**
 * The User it receives is ignored.
 */
val MemoriesContent: @Composable (User) -> Unit =
    {
        MemoriesScreen()
    }

/**
 * Neither lambda argument is read.
 */
val MemoriesDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
    { _, _ ->
        RouteContainer(content = MemoriesContent)
    }
