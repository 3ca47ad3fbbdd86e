/*
 * Maps the post map route to PostMapScreen inside RouteContainer.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.map.postmap.PostMapScreen
import app.navigation.RouteContainer
import evraro.app.entities.User

/**
 * The User from RouteContainer is not passed on.
 */
val PostMapContent: @Composable (User) -> Unit =
    {
        PostMapScreen()
    }

/**
 * No route arguments are read.
 */
val PostMapDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
    { _, _ ->
        RouteContainer(content = PostMapContent)
    }
