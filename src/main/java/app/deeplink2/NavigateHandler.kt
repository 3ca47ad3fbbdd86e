/*
 * Sets navigation options from a route's state: FeedRoute keeps defaults, SearchRoute pops up to
 * destination id 0, and a To state pops up to its path with single-top launch.
 */
package app.deeplink2

import androidx.navigation.NavOptionsBuilder
import app.navigation3.Route

internal class NavigateHandler(val route: NavEvent) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        val initialState = (route as NavRoute).getState()
        if (initialState == Route.FeedRoute) {
            // the default navigation options are kept
        } else if (initialState == Route.SearchRoute) {
            builder.popUpTo(0)
        } else if (initialState is Route.To) {
            val initialTab = initialState.path
            builder.popUpTo(initialTab)
            builder.launchSingleTop = true
        }
    }
}
