/*
 * Maps the settings route to Settings, wrapped in RouteContainer.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.RouteContainer
import app.profile.settings.Settings
import evraro.app.entities.User

/**
 * The User from RouteContainer is not passed on.
 */
val SettingsContent: @Composable (User) -> Unit =
    {
        Settings()
    }

/**
 * Neither lambda argument is read.
 */
val SettingsDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
    { _, _ ->
        RouteContainer(content = SettingsContent)
    }
