/*
 * Maps the settings help route to SettingsHelpScreen inside RouteContainer.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.RouteContainer
import app.settings.help.SettingsHelpScreen
import evraro.app.entities.User

/**
 * The User is ignored, because SettingsHelpScreen takes no parameters.
 */
val SettingsHelpContent: @Composable (User) -> Unit =
    {
        SettingsHelpScreen()
    }

/**
 * No route arguments are read from the entry.
 */
val SettingsHelpDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
    { _, _ ->
        RouteContainer(content = SettingsHelpContent)
    }
