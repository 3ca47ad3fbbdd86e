/*
 * Registers TorlaDorScreen as a navigation destination that ignores its animation scope and back
 * stack entry and passes TorlaDorContent to RouteContainer.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.RouteContainer
import torlador.TorlaDorScreen
import evraro.app.entities.User

/**
 * The User this content receives is dropped, since TorlaDorScreen takes no arguments.
 */
val TorlaDorContent: @Composable (User) -> Unit =
    {
        TorlaDorScreen()
    }

val TorlaDorDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
    { _, _ ->
        RouteContainer(content = TorlaDorContent)
    }
