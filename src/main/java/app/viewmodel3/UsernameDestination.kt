/*
 * Registers the username route as a navigation destination whose content, handed to
 * RouteContainer, forwards the User it receives to UsernameRoute.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.RouteContainer
import app.profile.username.UsernameRoute
import evraro.app.entities.User

/**
 * Like EditMyProfileContent, this hands the User to the route.
 */
val UsernameContent: @Composable (User) -> Unit =
    {
        UsernameRoute(it)
    }

/**
 * Both lambda parameters are ignored, so no route argument is read from the back stack entry,
 * unlike ZensaDexDestination.
 */
val UsernameDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
    { _, _ ->
        RouteContainer(content = UsernameContent)
    }
