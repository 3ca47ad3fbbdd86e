/*
 * Maps the privacy route to PrivacyScreen, wrapped in RouteContainer.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.RouteContainer
import settings.privacy.PrivacyScreen
import evraro.app.entities.User

/**
 * The User is ignored, because PrivacyScreen takes no parameters.
 */
val PrivacyContent: @Composable (User) -> Unit =
    {
        PrivacyScreen()
    }

/**
 * No route arguments are read.
 */
val PrivacyDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
    { _, _ ->
        RouteContainer(content = PrivacyContent)
    }
