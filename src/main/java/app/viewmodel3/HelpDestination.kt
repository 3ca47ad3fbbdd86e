/*
 * Maps the help route to HelpScreen, wrapped in RouteContainer.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.help.ui.HelpScreen
import app.navigation.RouteContainer
import evraro.app.entities.User

/**
 * The User passed by RouteContainer is not used.
 */
val HelpContent: @Composable (User) -> Unit =
    {
        HelpScreen()
    }

/**
 * Route arguments and the animation scope are ignored.
 */
val HelpDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
    { _, _ ->
        RouteContainer(content = HelpContent)
    }
