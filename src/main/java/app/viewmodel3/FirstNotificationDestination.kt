/*
 * Shows FirstNotificationScreen for its route inside RouteContainer.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.firstnotification.FirstNotificationScreen
import app.navigation.RouteContainer
import evraro.app.entities.User

/**
 * The User parameter is named _ and is never read, because FirstNotificationScreen takes nothing
 * from it.
 */
val FirstNotificationContent: @Composable (User) -> Unit = { _ ->
    FirstNotificationScreen()
}

/**
 * Both lambda parameters are ignored. This screen takes no route arguments.
 */
val FirstNotificationDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
    { _, _ ->
        RouteContainer(content = FirstNotificationContent)
    }
