/*
 * Builds the onboarding route by turning the chosen StartRoute into a text key under the query
 * name KEY_START_ROUTE. Called with no argument, the key is "default". getState always reports
 * Route.FeedRoute.
 */
package app.navigation.routes

import app.deeplink2.NavRoute
import app.navigation3.Route

private const val KEY_START_ROUTE = "KEY_START_ROUTE"

class OnboardingRoute(route: StartRoute = StartRoute.DEFAULT) : NavRoute() {

    /**
     * The when has no else branch, so every new StartRoute constant needs a key here or this won't
     * compile; BIRTHDAY_USER_CHANGE gives "onboarding?KEY_START_ROUTE=birthday_user_change".
     */
    private val startRouteKey = when(route) {
        StartRoute.BIRTHDAY_MISSING_VALUE -> "birthday_missing_value"
        StartRoute.BIRTHDAY_USER_CHANGE -> "birthday_user_change"
        StartRoute.DEFAULT -> "default"
    }
    private val path = "onboarding?$KEY_START_ROUTE=$startRouteKey"

    val analyticsView = Route.FeedRoute

    override fun getRoute(): String = path

    override fun getState(): Route = analyticsView
}
