/*
 * Maps the blocked-users route to BlockedUsersScreen, shown inside RouteContainer.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.block.BlockedUsersScreen
import app.navigation.RouteContainer
import evraro.app.entities.User

/**
 * The User from RouteContainer is ignored, because BlockedUsersScreen takes no parameters.
 */
val BlockedUsersContent: @Composable (User) -> Unit =
    {
        BlockedUsersScreen()
    }

/**
 * The route reads no arguments from its back-stack entry.
 */
val BlockedUsersDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
    { _, _ ->
        RouteContainer(content = BlockedUsersContent)
    }
