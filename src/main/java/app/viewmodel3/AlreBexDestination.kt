/*
 * Shows AlreBexRoute as a navigation destination. The destination ignores its animation scope and
 * back stack entry, and its content ignores the User it receives.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.RouteContainer
import alrebex.AlreBexRoute
import evraro.app.entities.User

val AlreBexContent: @Composable (User) -> Unit =
    {
        AlreBexRoute()
    }

val AlreBexDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
    { _, _ ->
        RouteContainer(content = AlreBexContent)
    }
