/*
 * Adds a destination listener to a standard nav controller for as long as the caller stays
 * composed, so each navigation reaches the injected logger with its route.
 */
package app.navtracking

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import org.koin.compose.koinInject
import rum.sdk.Logger2

/**
 * The app's nav controller; every destination it opens is reported to the remote logger.
 */
@Composable
fun rememberTrackedNavController(): NavHostController {
    val navController = rememberNavController()
    val logger: Logger2 = koinInject()
    // Keyed on both the controller and the logger, so if either changes, the old listener is
    // dropped and a new one is added; onDispose removes it when the caller leaves composition.
    DisposableEffect(navController, logger) {
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            logger.log("Navigation", "open ${destination.route}", null, emptyMap())
        }
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }
    return navController
}
