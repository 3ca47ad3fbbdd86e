/*
 * Maps the mutual-friends route to MutualFriendsScreen, wrapped in RouteContainer.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.avatars.MutualFriendsScreen
import app.navigation.RouteContainer
import evraro.app.entities.User

/**
 * The User from RouteContainer is not passed on.
 */
val MutualFriendsContent: @Composable (User) -> Unit =
    {
        MutualFriendsScreen()
    }

/**
 * No route arguments are read.
 */
val MutualFriendsDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
    { _, _ ->
        RouteContainer(content = MutualFriendsContent)
    }
