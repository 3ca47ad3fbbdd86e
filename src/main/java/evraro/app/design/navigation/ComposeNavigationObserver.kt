/*
 * Reports navigation destinations to a callback while its lifecycle owner is resumed. On ON_RESUME
 * it listens to the nav controller, and on ON_PAUSE it reports the current route as stopped and
 * stops listening. Each change arrives wrapped in View with its destination, route and arguments.
 */
package evraro.app.design.navigation

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavDestination

class ComposeNavigationObserver(
    private val navController: NavController,
    private val onDestinationChanged: (View) -> Unit,
    private val onViewStopped: (String) -> Unit
) : LifecycleEventObserver, NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Destinations without a route are skipped and never reported.
        val route = destination.route ?: return
        val viewDestination = View(
            navDestination = destination,
            route = route,
            arguments = arguments
        )
        onDestinationChanged.invoke(viewDestination)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME
            -> navController.addOnDestinationChangedListener(this)

            Lifecycle.Event.ON_PAUSE
            -> {
                // The stop is reported before unregistering, and only when there is a current
                // destination with a route.
                navController.currentDestination?.route?.let(onViewStopped)
                navController.removeOnDestinationChangedListener(this)
            }

            else -> Unit
        }
    }

    data class View(
        val navDestination: NavDestination,
        val route: String,
        val arguments: Bundle?,
    )
}
