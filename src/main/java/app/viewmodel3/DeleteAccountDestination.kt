/*
 * Routes the delete-account screen through RouteContainer, calling deleteAccountScreen with no
 * arguments.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.deleteaccount.deleteAccountScreen
import app.navigation.RouteContainer
import evraro.app.entities.User

/**
 * The User given by RouteContainer is not used here.
 */
val RouteDeleteAccount: @Composable (User) -> Unit =
    {
        deleteAccountScreen()
    }

/**
 * Neither the animation scope nor the back-stack entry is read.
 */
val DeleteAccountDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
    { _, _ ->
        RouteContainer(content = RouteDeleteAccount)
    }
