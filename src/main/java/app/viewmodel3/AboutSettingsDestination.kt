/*
 * Shows AboutSettingsScreen as a navigation destination. The destination ignores its animation
 * scope and back stack entry, and its content ignores the User that RouteContainer gives it.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.RouteContainer
import settings.about.AboutSettingsScreen
import evraro.app.entities.User

val AboutSettingsContent: @Composable (User) -> Unit =
    {
        AboutSettingsScreen()
    }

val AboutSettingsDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
    { _, _ ->
        RouteContainer(content = AboutSettingsContent)
    }
