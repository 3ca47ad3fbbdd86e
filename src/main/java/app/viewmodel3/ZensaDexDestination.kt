package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.camera.zensadex.ZensaDexScreen
import app.navigation.RouteContainer

/**
 * The "zensaDex" argument is required. It throws a NullPointerException when it is missing,
 * and the raw string goes to ZensaDexScreen unchanged.
 */
val ZensaDexDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
    { _, backStackEntry ->
        val zensaDex = backStackEntry.arguments?.getString("zensaDex")!!
        RouteContainer(content = { ZensaDexScreen(zensaDex) })
    }
