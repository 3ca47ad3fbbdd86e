/*
 * Builds the reactions destination in three layers. RouteContainer takes ReactionsPollingRoute,
 * which wraps ReactionsContent, and so ReactionsScreen, in RequirePolling.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.mentions.ui.ReactionsScreen
import app.navigation.RouteContainer
import evraro.app.polling.RequirePolling
import evraro.app.entities.User

val ReactionsContent: @Composable () -> Unit =
    {
        ReactionsScreen()
    }

/**
 * The User given to this content is not used.
 */
val ReactionsPollingRoute: @Composable (User) -> Unit =
    {
        RequirePolling(ReactionsContent)
    }

/**
 * Ignores both the animation scope and the back-stack entry.
 */
val ReactionsDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
    { _, _ ->
        RouteContainer(content = ReactionsPollingRoute)
    }
