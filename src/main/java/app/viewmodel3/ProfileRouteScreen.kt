package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.RouteContainer
import kotlinx.serialization.json.Json

// Content of the profile destination; the entry must carry arguments
internal fun profileRouteScreen(json: Json): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { backStackEntry ->
        val args = backStackEntry.arguments!!
        RouteContainer { myUser ->
            ProfileRouteContent(args, json, myUser)
        }
    }
