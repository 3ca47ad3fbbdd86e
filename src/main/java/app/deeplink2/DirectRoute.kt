/*
 * Carries a first-tab timeline path with SearchRoute state, so NavigateHandler clears the back
 * stack first.
 */
package app.deeplink2

import app.navigation.routes.TimelineFirstTabRoute
import app.navigation3.Route

class DirectRoute(direction: TimelineFirstTabRoute) : NavRoute() {
    private val path = direction.getRoute()
    private val state = Route.SearchRoute
    override fun getState(): Route = state
    override fun getRoute(): String = path
}
