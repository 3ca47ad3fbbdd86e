/*
 * Maps the notification settings route to SettingsNotifications, wrapped in RouteContainer.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.RouteContainer
import app.settings.notifications.SettingsNotifications
import evraro.app.entities.User

/**
 * The User is ignored, because SettingsNotifications takes no parameters.
 */
val NotificationSettingsContent: @Composable (User) -> Unit =
    {
        SettingsNotifications()
    }

/**
 * Neither the animation scope nor the entry is read.
 */
val NotificationSettingsDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
    { _, _ ->
        RouteContainer(content = NotificationSettingsContent)
    }
