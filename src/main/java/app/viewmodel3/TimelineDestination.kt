/*
 * Builds the timeline destination. RouteContainer takes PollingRoute, which wraps TimelineContent,
 * and so Timeline, in RequirePolling.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.RouteContainer
import app.timeline2.Timeline
import evraro.app.polling.RequirePolling
import evraro.app.entities.User

val TimelineContent: @Composable () -> Unit = {
    Timeline()
}

/**
 * The User given to this content is not used.
 */
val PollingRoute: @Composable (User) -> Unit =
    {
        RequirePolling(TimelineContent)
    }

/**
 * Ignores both the animation scope and the back-stack entry.
 */
val TimelineDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
    { _, _ ->
        RouteContainer(content = PollingRoute)
    }
