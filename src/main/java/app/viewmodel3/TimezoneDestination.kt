/*
 * Registers the timezone settings screen as a navigation destination that ignores its animation
 * scope and back stack entry and passes TimezoneContent to RouteContainer.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.RouteContainer
import app.region.picker.TimezoneSettingsUi
import evraro.app.entities.User

/**
 * The User this content receives is unused, since the settings UI takes no arguments.
 */
val TimezoneContent: @Composable (User) -> Unit =
    {
        TimezoneSettingsUi()
    }

val TimezoneDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
    { _, _ ->
        RouteContainer(content = TimezoneContent)
    }
