/*
 * Maps the music settings route to MusicSettingsScreen inside RouteContainer.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.music.ui4.MusicSettingsScreen
import app.navigation.RouteContainer
import evraro.app.entities.User

/**
 * The User is ignored, because the screen takes no parameters.
 */
val MusicSettingsContent: @Composable (User) -> Unit =
    {
        MusicSettingsScreen()
    }

/**
 * Neither lambda argument is read.
 */
val MusicSettingsDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
    { _, _ ->
        RouteContainer(content = MusicSettingsContent)
    }
