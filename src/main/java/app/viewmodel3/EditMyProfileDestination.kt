/*
 * Builds the edit-profile destination: EditMyProfileContent takes a User and passes it to
 * EditMyProfileRoute, and RouteContainer wraps it.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.RouteContainer
import editmyprofile.EditMyProfileRoute
import evraro.app.entities.User

val EditMyProfileContent: @Composable (User) -> Unit =
    {
        EditMyProfileRoute(it)
    }

/**
 * Ignores both the animation scope and the back-stack entry.
 */
val EditMyProfileDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
    { _, _ ->
        RouteContainer(content = EditMyProfileContent)
    }
