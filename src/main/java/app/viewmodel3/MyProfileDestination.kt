/*
 * Maps the my-profile route to MyProfileScreen inside RouteContainer.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import myprofile.MyProfileScreen
import app.navigation.RouteContainer
import evraro.app.entities.User

/**
 * The User from RouteContainer is not passed on.
 */
val MyProfileContent: @Composable (User) -> Unit =
    {
        MyProfileScreen()
    }

/**
 * No route arguments are read.
 */
val MyProfileDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
    { _, _ ->
        RouteContainer(content = MyProfileContent)
    }
