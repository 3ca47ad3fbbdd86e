/*
 * Maps the delete-my-post route to MyPostDeleteScreen, shown inside RouteContainer.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.mypost.delete.MyPostDeleteScreen
import app.navigation.RouteContainer
import evraro.app.entities.User

/**
 * The User is dropped, because MyPostDeleteScreen takes no parameters.
 */
val MyPostDeleteContent: @Composable (User) -> Unit =
    {
        MyPostDeleteScreen()
    }

/**
 * Neither lambda argument is read.
 */
val MyPostDeleteDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
    { _, _ ->
        RouteContainer(content = MyPostDeleteContent)
    }
